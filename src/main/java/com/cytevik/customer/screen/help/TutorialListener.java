/*
 * Callbacks the tutorial's host implements to continue past the tutorial or to set the close
 * button state.
 */
package com.cytevik.customer.screen.help;

public interface TutorialListener {
	void onProceed();
	void setCloseButtonVisible(boolean isClosedTapped);
}
