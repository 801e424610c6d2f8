/*
 * Connects the game to the vivo union SDK, vivo ads and Umeng analytics, and runs the account flow
 * that gates play. The static init_game_core, init_game_ad and init_um each set up one service
 * against the application context from Mapplication. onInit then starts the union SDK again from
 * an activity, registers the account callback and starts login. A successful login leads into the
 * real-name check, while logout or cancel shows a dialog that either retries login or ends the
 * process. onExit goes through the SDK's exit prompt, and the activity-bound steps run on a lazily
 * created singleton that holds no other state.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cyderio.xcgwdzz.vivo.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * SDK接入管理类: 负责完成SDK相关平台的接入操作等.
 */

public class Platform {
    /**
     * Set on the first getInstance call, with no synchronization around the null check.
     */
    private static Platform instance;

    public static void init_game_core(){
        VivoConfigInfo mConfigInfo = new VivoConfigInfo();
        // Always true, so the SDK is told consent is already given, whatever the user chose.
        Boolean isPassPrivacy = true;//是否隐私协议已确认
        mConfigInfo.setPassPrivacy(isPassPrivacy);
        VivoUnionSDK.initSdk(Mapplication.getInstance(), "YOUR_VIVO_GAME_APP_ID", false, mConfigInfo);
    }


    public static void init_game_ad(){
        // The failure callback calls init_game_ad again at once, so initialization repeats until
        // the success callback fires.
        VivoAdManager.getInstance().init(Mapplication.getInstance(), "YOUR_VIVO_AD_MEDIA_ID", new VInitCallback() {
            @Override
            public void suceess() {
                VOpenLog.d("SDKInit", "suceess");
            }

            @Override
            public void failed(@NonNull VivoAdError videoAdError) {
                VOpenLog.e("SDKInit", "failed: " + videoAdError.toString());
                //初始化不成功时再次调用初始化
                init_game_ad();
            }
        });
        // This runs as soon as init is requested, not from either callback, so ad logging is on
        // whether or not init succeeds.
        VOpenLog.setEnableLog(true);
    }


    public static void init_um(){
//        初始化
        UMConfigure.preInit(Mapplication.getInstance(),"YOUR_UMENG_APP_KEY","vivo");
        // Consent is reported as granted between preInit and init, and init runs straight after
        // it.
        UMConfigure.submitPolicyGrantResult(Mapplication.getInstance(), true);
        UMConfigure.init(Mapplication.getInstance(), "YOUR_UMENG_APP_KEY", "vivo", UMConfigure.DEVICE_TYPE_PHONE, "");
//        使用自动统计模式,有activity直接自动采集统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
    /**
     * Order matters: the SDK is started before the account callback is registered, and
     * setLoginListion ends by calling login.
     */
    public static void onInit( Activity activity){
        getInstance().init_vivo(activity);
        getInstance().setLoginListion(activity);
    }

    /**
     * Nothing is closed here; the SDK exit dialog decides through the callbacks in close_yindao.
     */
    public static void onExit( Activity activity){
        getInstance().close_yindao(activity);
    }


    public static void moreGame( Activity activity){
        //空实现

    }

/*============================vivo-sdk================================*/
    public static Platform getInstance(){
        if(instance == null){
            instance = new Platform();
        }
        return instance;
    }

    private void init_vivo( Activity activity){
        String gameAppId = "YOUR_VIVO_GAME_APP_ID";
        boolean logEnable = false;
        // This three-argument call passes no config info, so the privacy flag set in
        // init_game_core is not given here.
        VivoUnionSDK.initSdk(Mapplication.getInstance(), gameAppId, logEnable);
    }

    private void setLoginListion(Activity mainActivity){
        // The callback keeps mainActivity, so the login dialogs and the real-name check all use
        // the activity passed to onInit.
        VivoUnionSDK.registerAccountCallback(mainActivity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String authToken, String openId, String nickName) {

                // The real-name check starts only after a successful login; openId and nickName
                // are only logged and authToken is unused.
                fillRealName(mainActivity);
                Log.d("test","onVivoAccountLogin: " + openId+nickName);

            }

            @Override
            public void onVivoAccountLogout(int reason) {

                Log.d("test","onVivoAccountLogout: " + reason);
                // Logout and login cancel lead to the same dialog, so the player either logs in
                // again or leaves.
                showLoginTips(mainActivity);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                showLoginTips(mainActivity);
            }
        });
        VivoUnionSDK.login(mainActivity);

    }

    private void showLoginTips(Activity mainActivity) {

        // Because setCancelable(false) is set, back presses and outside taps cannot close the
        // dialog, so the player must press one of the two buttons.
        AlertDialog loginDialog = new AlertDialog.Builder(mainActivity)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage("请登录vivo账号，拒绝将退出游戏")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If this login is cancelled again, the account callback shows a new
                        // dialog, so the prompt repeats until the player logs in or refuses.
                        VivoUnionSDK.login(mainActivity);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mainActivity.finish();
                        // After the activity is finished, exit(0) ends the whole process, not only
                        // this screen.
                        System.exit(0);
                    }
                }).setCancelable(false).create();
        loginDialog.show();
    }

    public void fillRealName(Activity acti){
        VivoUnionSDK.fillRealNameInfo(acti, new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int statusCode) {

                // Codes 0 and 1 let play go on. Codes 2 to 5 show a toast, close the activity and
                // end the process once the toast has been seen. Any other code does nothing.
                switch (statusCode){
                    case 0://用户已实名
                        Toast.makeText(acti,"用户已实名制",Toast.LENGTH_SHORT).show();
                        break;
                    case 1://实名完成
                        Toast.makeText(acti,"实名制成功",Toast.LENGTH_SHORT).show();
                        break;
                    case 2://实名失败
                        Toast.makeText(acti,"实名制失败",Toast.LENGTH_SHORT).show();
                        acti.finish();
                        exitAfterToast();
                        break;
                    case 3://未知状态
                        Toast.makeText(acti,"实名状态未知",Toast.LENGTH_SHORT).show();
                        acti.finish();
                        exitAfterToast();
                        break;
                    case 4://apk版本不支持

                        Toast.makeText(acti,"apk版本不支持，请去应用商店更新vivo服务安全插件",Toast.LENGTH_SHORT).show();
                        acti.finish();
                        exitAfterToast();
                        break;
                    case 5://非vivo手机
                        Toast.makeText(acti,"非vivo手机不支持",Toast.LENGTH_SHORT).show();
                        acti.finish();
                        exitAfterToast();
                        break;
                }
            }
        });
    }
    // A short toast stays about two seconds, and ending the process sooner would take it away.
    private static void exitAfterToast(){
        // Posting to the main looper means the delayed exit runs on the UI thread, whichever
        // thread delivered the real-name status.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 2000);
    }

    public void close_yindao(Activity acti){
        // Confirming finishes the activity and ends the process, while cancelling leaves the game
        // running unchanged.
        VivoUnionSDK.exit(acti, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                acti.finish();
                System.exit(0);
            }

            @Override
            public void onExitCancel() {

            }
        });
    }

}
