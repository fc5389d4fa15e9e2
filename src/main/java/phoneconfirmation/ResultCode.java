/*
 * A UI event that carries a single integer result code.
 */
package phoneconfirmation;

import app.ui.base.BaseViewModel;

public final class ResultCode implements BaseViewModel.UiEvent {

    public final int code;

    public ResultCode(int code) {
        this.code = code;
    }
}
