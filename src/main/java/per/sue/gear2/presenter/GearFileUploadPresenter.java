/*
 * Subscribes to the upload observable and maps its three signals onto view callbacks. Each answer
 * goes to onSuccess, and both completion and failure end with onCompleted, so the view can close
 * its progress indicator in one place. The presenter keeps no state beyond the api and view given
 * to the constructor. The caller owns the returned subscription.
 */
package per.sue.gear2.presenter;

import java.io.File;
import java.util.List;

import per.sue.gear2.exception.GearException;
import per.sue.gear2.net.progress.ProgressRequestListener;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Uploads a file through the app's {@link IFileUploadApi} and hands the server's answer (the
 * file's URL or key) to a {@link GearResultView}.
 */
public class GearFileUploadPresenter extends AbsPresenter {

    /**
     * The app's upload requests. Both emit the server's answer for the upload, on the main thread.
     */
    public interface IFileUploadApi {

        Observable<String> uploadFile(File file, ProgressRequestListener listener);

        Observable<String> uploadFile(List<File> files, ProgressRequestListener listener);
    }

    private final IFileUploadApi fileUploadApi;
    private final GearResultView<String> view;

    public GearFileUploadPresenter(IFileUploadApi fileUploadApi, GearResultView<String> view) {
        this.fileUploadApi = fileUploadApi;
        this.view = view;
    }

    /**
     * Uploads the file. The view gets onSuccess with the answer or onError, then onCompleted.
     * Unsubscribing the returned subscription cancels the upload and tells the view nothing.
     */
    public Subscription uploadFile(File file, ProgressRequestListener listener) {
        return fileUploadApi.uploadFile(file, listener).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                view.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // A GearException keeps its own code; any other error reports -1.
                int code = e instanceof GearException ? ((GearException) e).getCode() : -1;
                // A null or empty message is replaced by the fixed default text, so the view
                // always has something to show.
                String message = e.getMessage() == null || e.getMessage().isEmpty() ? "上传失败" : e.getMessage();
                view.onError(code, message);
                // The observable ends with onError instead of onCompleted, so onCompleted is
                // called here to give the view the same end signal on failure.
                view.onCompleted();
            }

            @Override
            public void onNext(String result) {
                view.onSuccess(result);
            }
        });
    }
}
