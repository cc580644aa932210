/*
 * Reports an outcome: success, or failure with an integer status code.
 */
package unnamed;

public interface ResultListener {

    int STATUS_0 = 0;

    int STATUS_1 = 1;

    int STATUS_2 = 2;

    int STATUS_3 = 3;

    int STATUS_4 = 4;

    void onSuccess();

    void onFail(int statusCode);
}
