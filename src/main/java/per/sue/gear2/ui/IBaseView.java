package per.sue.gear2.ui;

/**
 * What a presenter reports back to its screen besides results: a failure and the end of a request.
 */
public interface IBaseView {

    /**
     * The request failed; code tells the kind of failure, message is shown to the user.
     */
    void onError(int code, String message);

    /**
     * The request finished, successfully or not.
     */
    void onCompleted();
}
