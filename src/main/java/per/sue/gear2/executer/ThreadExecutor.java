package per.sue.gear2.executer;

import java.util.concurrent.Executor;

/**
 * 它继承的 Executor 已经定义了 execute 方法，所以这里无需再声明
 */
public interface ThreadExecutor extends Executor {
}
