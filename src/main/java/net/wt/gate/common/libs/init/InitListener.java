package net.wt.gate.common.libs.init;

/**
 * @file SRC:net.wt.gate.common.libs.init.InitListener.java
 * @package PKG:net.wt.gate.common.libs.init
 * @class CLS:InitListener
 * @description : 传递初始化实时结果以及确定初始化结果 监听器
 */
public interface InitListener {
    /**
     * 结果回调
     */
    void onInitResult(boolean success);
}
