// Stand-in for the Chartboost ads library: the help screen keeps a field of this type and
// calls nothing on it.
package com.chartboost.sdk;

public class Chartboost {
}
