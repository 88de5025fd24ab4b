/*
 * Adds the success callback to IBaseView's error and completion callbacks; T is the result type.
 */
package per.sue.gear2.presenter;

import per.sue.gear2.ui.IBaseView;

/**
 * A screen that receives one result of type T from its presenter.
 */
public interface GearResultView<T> extends IBaseView {

    void onSuccess(T result);
}
