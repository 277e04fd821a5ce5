package com.belretro.pjl.repository;

/**
 * A reply whose envelope says it failed (status false): the envelope's code and msg. Thrown by
 * the response converter, so TObserver and BeanObserver receive it in onError.
 */
public class ResultException extends RuntimeException {
    private final String code;
    private final String errMsg;

    public ResultException(String code, String errMsg) {
        super(errMsg);
        this.code = code;
        this.errMsg = errMsg;
    }

    public String getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
