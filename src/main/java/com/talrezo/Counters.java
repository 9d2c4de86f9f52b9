/*
 * Two static int counters, starting at zero and shared package-wide.
 */
package com.talrezo;

public class Counters {
	 static int shownCount = 0;
	 static int clickCount = 0;
}
