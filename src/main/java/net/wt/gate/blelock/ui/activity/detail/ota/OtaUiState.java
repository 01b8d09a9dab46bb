package net.wt.gate.blelock.ui.activity.detail.ota;

public enum OtaUiState {  //UI界面状态，每次切换状态都要更新UI控件
    /**
     * Only this state makes onStart start a check automatically.
     */
    STATE_INIT,   //初始化进入当前模块
    STATE_CHECKING,  //正在检测当前版本和升级状态
    STATE_CHECK_NOTHING,  //已经是最新版本
    STATE_CHECK_UPDATE,   //有新固件可以升级
    STATE_UPDATING,  //升级中
    STATE_UPDATE_FAIL,  //升级失败
    STATE_UPDATE_SUCESS,  //升级成功
}
