package app.payment4;

import results.ResultModel;

public abstract class ApiResult implements ResultModel {

    /**
     * Implementations return the wallet type carried by the response.
     */
    public abstract WalletType getResponse();

}
