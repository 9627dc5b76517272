/*
 * Callback pair reporting whether a feedback submission succeeded or failed.
 */
package com.tellevia.app.iviews;

public interface IFeedbackSetUserFeedback {
    void setUserFeedbackSuccess();

    void setUserFeedbackFailure();
}
