/*
 * Holds game start until the player accepts a privacy notice, and remembers that choice as a
 * boolean in the "PlayerPrefs" shared preferences. checkPrivacyPolicy reads the flag: if it is
 * false, it shows a dialog that cannot be cancelled and whose HTML body is rendered by a WebView;
 * if it is true, it starts the game at once. This object handles both dialog buttons.
 */
package com.cocos.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;

public class PrivacyManager implements DialogInterface.OnClickListener {
    private final Context context;
    public PrivacyManager(Context context){
        this.context = context;
    }
    /**
     * When the dialog is shown, starting the game is left to onClick.
     */
    public void checkPrivacyPolicy() {
        boolean privacyAccepted = GetPrivacyAccept();
        if (!privacyAccepted) {
            ShowPrivacyDialog();
        } else {
            EnterGame();
        }
    }

    /**
     * The text is HTML passed to loadData, so the <br> tags and anchors render as markup.
     */
    final String privacyContent = "感谢您的信任和使用。<br>"
            + "1. 您在使用我们的产品或服务时，我们可能会收集和使用您的下列相关信息：<br>"
            + "&nbsp;&nbsp;&nbsp;&nbsp;存储-用于缓存图片数据，但不会主动读取您的存储数据；<br>"
            + "&nbsp;&nbsp;&nbsp;&nbsp;设备-用于获取(OAID、AndroidID、MEID、IMSI、IMEI、MAC、SIM、设备序列号、"
            + "传感器信息、软件安装列表)等设备识别符以保障App正常数据统计和安全风控；<br>"
            + "&nbsp;&nbsp;&nbsp;&nbsp;位置信息-用于帮助您查找附近的群组，以及提供基于地里位置的推送服务。<br>"
            + "2. 在使用我们的产品或服务时，您有权访问、更正、删除您的个人信息，您也可以更改您的授权范围，或注销账号。<br>"
            + "3. 我们非常重视用户的隐私和个人信息保护，欢迎您点击查看"
            + "<a href=\"http://docs.gamestudio.example/bgvideo/agreement/User_agreement.txt\">《用户协议》</a>和"
            + "<a href=\"http://docs.gamestudio.example/bgvideo/agreement/Privacy_policy.txt\">《隐私政策》</a>。"
            + "4. 请点击“同意”开始使用我们的产品和服务。";




    private void ShowPrivacyDialog() {
        WebView wb = new WebView(context);
        wb.loadData(privacyContent, "text/html; charset=utf-8","UTF-8");
        AlertDialog.Builder d = new AlertDialog.Builder(context);
        // Back or an outside touch cannot dismiss the dialog, because a dismissal with no choice
        // would never start the game.
        d.setCancelable(false);
        d.setView(wb);
        d.setTitle("隐私协议");
        d.setNegativeButton("拒绝",this);
        d.setPositiveButton("同意",this);
        AlertDialog dialog = d.create();
        dialog.show();

        //设置对话框的宽度
        float density = context.getResources().getDisplayMetrics().density;
        // The size is applied after show(). For example, a 1080 px wide screen at density 3.0
        // gives 864 px by 1500 px.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);//设置宽度
        int height = (int) (500 * density); //设置高度
        android.view.WindowManager.LayoutParams p = new android.view.WindowManager.LayoutParams();
        p.copyFrom(dialog.getWindow().getAttributes());
        p.width = width;
        p.height = height;
        dialog.getWindow().setAttributes(p);

    }

    private void SetPrivacyAccept(boolean value) {
        SharedPreferences settings = context.getSharedPreferences("PlayerPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("PrivacyAcceptedKey", value);
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // later GetPrivacyAccept sees true.
        editor.apply();                                // Apply the edits!
    }

    private boolean GetPrivacyAccept(){
        SharedPreferences settings = context.getSharedPreferences("PlayerPrefs", Context.MODE_PRIVATE);
        // The default of false makes the first launch show the dialog.
        return settings.getBoolean("PrivacyAcceptedKey", false);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE://拒绝按钮
                // Ends the process, so the break below is never reached.
                System.exit(0);

                break;
            case DialogInterface.BUTTON_POSITIVE://同意按钮
                Log.i("loop_taptap", "隐私弹窗确认");
                // The flag is stored before the game starts, so later launches skip the dialog.
                SetPrivacyAccept(true);

                EnterGame();

                break;
        }

    }

    private void EnterGame() {
        AppActivity.app.OnActivityCreate();
    }

}
