/*
 * Holds the server's numeric result code and its raw string payload; HttpBaseCallBack routes a
 * parsed instance by the code: 200 for success, -1 for error, anything else for failure.
 */
package com.valsavia.imagematting.net;

/**
 * description : 统一响应对象 <br>
 */
public class BaseResponse<T> {

    /**
     * Read by HttpBaseCallBack.doNext; the type parameter T plays no part in this class's fields.
     */
    private int result_code;
    private String result_data;

    public BaseResponse(int result_code, String result_data) {
        this.result_code = result_code;
        this.result_data = result_data;
    }

    public int getResult_code() {
        return result_code;
    }

    public String getResult_data() {
        return result_data;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public void setResult_data(String result_data) {
        this.result_data = result_data;
    }

    @Override
    public String toString() {
        return "BaseResponse{result_code=" + this.result_code + ", result_data='" + this.result_data + '\'' + '}';
    }
}
