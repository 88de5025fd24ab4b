package per.sue.gear2.presenter;

/**
 * Base of the app's presenters. A presenter runs requests for a screen and hands the outcome to
 * the screen's view interface (usually an {@link per.sue.gear2.ui.IBaseView}).
 */
public abstract class AbsPresenter {
}
