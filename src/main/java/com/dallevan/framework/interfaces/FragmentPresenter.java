/*
 * Presenter for fragments, carrying argument keys and result codes whose values match Android's
 * Activity result codes.
 */
package com.dallevan.framework.interfaces;

public interface FragmentPresenter extends Presenter {
    int RESULT_OK = -1;
    int RESULT_CANCELED = 0;
    String ARGUMENT_ID = "ARGUMENT_ID";
    String ARGUMENT_USER_ID = "ARGUMENT_USER_ID";
}
