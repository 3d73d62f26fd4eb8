package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 连接状态接口
 */
public interface ConnectionState {
    /**
     * 是否挂起
     *
     * @return true 挂起，false 不挂起
     */
    boolean isPending();

    /**
     * 是否运行
     *
     * @return true 运行，false 不运行
     */
    boolean isRunning();

    /**
     * 是否停止
     *
     * @return true 停止，false 不停止
     */
    boolean isStopped();

    /**
     * StateHolder 的单例
     */
    @NotNull
    StateHolder defaultState = StateHolder.instance;

    /**
     * 状态持有者，只提供一个单例实例
     */
    final class StateHolder {
        // 单例实例
        public static final StateHolder instance = new StateHolder();

        // 私有构造函数以强制实施单例模式
        private StateHolder() {
        }
    }

    /**
     * 空操作状态类
     * 用于表示一个不执行任何操作的连接状态
     */
    final class NoOpState implements ConnectionState {

        /**
         * Shared instance. The class is stateless, so one object serves every caller that needs a
         * connection state with no flags set.
         */
        public static final @NotNull NoOpState instance = new NoOpState();

        private NoOpState() {
        }

        /**
         * 判断当前状态是否为挂起状态
         * @return 总是返回false，表示不挂起
         */
        @Override
        public boolean isPending() {
            // Not pending, not running and not stopped all at once. Callers cannot treat the three
            // methods as covering every case.
            return false;
        }

        /**
         * 判断当前状态是否为运行状态
         * @return 总是返回false，表示不运行
         */
        @Override
        public boolean isRunning() {
            return false;
        }

        /**
         * 判断当前状态是否为停止状态
         * @return 总是返回false，表示不停止
         */
        @Override
        public boolean isStopped() {
            return false;
        }

    }
}
