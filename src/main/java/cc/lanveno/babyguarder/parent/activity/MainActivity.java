/*
 * Main screen: two fragments declared in the layout, Top1Fragment and Top2Fragment, sit beside a
 * container whose content fragment is replaced whenever a tab is chosen. onCreate registers the
 * activity with ApplicationEx, tries to send the push client id to the server, and then builds the
 * UI, opening tab 1 first. Tab clicks arrive through Top2Fragment.Action and are routed by the
 * numeric tag of the clicked view. The back key hands control to ApplicationEx.exit, and the menu
 * key opens PopUpFunctionWindow under Top1Fragment's more icon.
 */
package cc.lanveno.babyguarder.parent.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cc.lanveno.babyguarder.model.UserModel;
import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.fragment.ExamFragment;
import cc.lanveno.babyguarder.parent.fragment.InformFragment;
import cc.lanveno.babyguarder.parent.fragment.TimeTableFragment;
import cc.lanveno.babyguarder.parent.fragment.Top1Fragment;
import cc.lanveno.babyguarder.parent.fragment.Top2Fragment;
import cc.lanveno.babyguarder.parent.fragment.Work2Fragment;
import cc.lanveno.babyguarder.parent.fragment.WorkFragment;
import cc.lanveno.babyguarder.parent.global.ApplicationEx;
import cc.lanveno.babyguarder.parent.window.PopUpFunctionWindow;
import cc.lanveno.parent.utils.OSUtil;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class MainActivity  extends FragmentActivity {
	private Top1Fragment top1Fragment;
	private Top2Fragment top2Fragment;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		OSUtil.NotSafeThread();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ApplicationEx.getInstance().addActivity(this);
        // A failed update, for example from a null client id or user, is caught here. It only
        // shows a toast saying the CID will update next time, so the UI is still built.
        try {
            updateCID();
        }catch (Exception e){
            ApplicationEx.getInstance().showToast("CID下次更新。");
        }
		initialUI();
	}

	/**
	 * 初始界面
	 */
	public void initialUI(){
		// Both fragments must be looked up before activeFragment1, which calls
		// top2Fragment.active.
		top1Fragment = (Top1Fragment) getSupportFragmentManager().findFragmentById(R.id.activity_main_frag_top1);
		top2Fragment = (Top2Fragment) getSupportFragmentManager().findFragmentById(R.id.activity_main_frag_top2);
		activeFragment1();
		top2Fragment.setOnClickListener(new Top2Fragment.Action() {
			public void run(View v) {
				// The tag must be a numeric string, or Integer.valueOf throws
				// NumberFormatException. Tags 1 to 6 pick a tab, and any other number, say "7", is
				// only shown as a toast.
				switch(Integer.valueOf(v.getTag().toString())){
				case 1:activeFragment1();break;
				case 2:activeFragment2();break;
				case 3:activeFragment3();break;
				case 4:activeFragment4();break;
				case 5:activeFragment5();break;
                case 6:activeFragment6();break;
				default:ApplicationEx.getInstance().showToast(v.getTag().toString());break;
				}
			}
		});
	}

	/**
	 * Replaces whatever the container holds and records the change on the back stack without a
	 * name; commit schedules the transaction rather than running it at once.
	 */
	private void switchFragmentHelper(Fragment oFragment)
	{
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.activity_main_ll_container, oFragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * Each activeFragmentN marks tab N in top2Fragment and then shows a fresh fragment instance,
	 * so no fragment state carries over from an earlier visit.
	 */
	public void activeFragment1(){
		top2Fragment.active(1);
		switchFragmentHelper(new InformFragment());
	}
	public void activeFragment2(){
		top2Fragment.active(2);
        // Tabs 2 and 3 share WorkFragment and differ only by this static flag, which is set before
        // the new instance is created. Because the flag is static, it keeps the value from
        // whichever of the two tabs was opened last.
        WorkFragment.flag = 1;
		switchFragmentHelper(new WorkFragment());
	}
	public void activeFragment3(){
		top2Fragment.active(3);
        WorkFragment.flag = 2;
		switchFragmentHelper(new WorkFragment());
	}
	public void activeFragment4(){
		top2Fragment.active(4);
		switchFragmentHelper(new TimeTableFragment());
	}
	public void activeFragment5(){
		top2Fragment.active(5);
		switchFragmentHelper(new Work2Fragment());
	}
	public void activeFragment6(){
		top2Fragment.active(6);
		switchFragmentHelper(new ExamFragment());//考试
	}

    /**
     * Same exchange as the login screen's updateCID, but sent through FinalHttp and with no
     * client-id check, so a null id makes String.replace throw and onCreate catches it. Results
     * are shown as toasts through the application context.
     */
    private void updateCID(){
        PushManager pm = PushManager.getInstance();
        pm.initialize(this.getApplicationContext());
        String clientid = pm.getClientid(this.getApplicationContext());
        UserModel user = ApplicationEx.getInstance().getUserModel();
        Tag[] tags = new Tag[1];
        tags[0] = new Tag();
        tags[0].setName(user.getUserbid());
        pm.setTag(this.getApplicationContext(), tags);
            String url = "http://push.school-service.example/mobile.php?act=module&do=MaGeTui&name=icard&weid=2&uid=[UID]&bid=[BID]&cid=[CID]&appflag=[appflag]";
            url = url.replace("[UID]", user.getUid());
            url = url.replace("[BID]",user.getUserbid());
            url = url.replace("[CID]",clientid);
            url = url.replace("[appflag]","1");
            FinalHttp fh = new FinalHttp();
            fh.get(url, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    Toast.makeText(ApplicationEx.getInstance().getApplicationContext(), "CID更新正常！", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(Throwable t, int errorNo,
                                      String strMsg) {
                    Toast.makeText(ApplicationEx.getInstance().getApplicationContext(), "服务器异常！" + strMsg, Toast.LENGTH_LONG).show();
                }
            });
    }
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
		// getRepeatCount() == 0 skips auto-repeats from a held key, so exit or the popup fires
		// once per press.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

	        ApplicationEx.getInstance().exit(this);

	        }

	        if(keyCode==KeyEvent.KEYCODE_MENU&& event.getRepeatCount() == 0){
	        	PopUpFunctionWindow selectFunctionwindow = new PopUpFunctionWindow(MainActivity.this);
	            // The popup anchors to the more icon inside top1Fragment's view, so that view must
	            // already exist.
	            selectFunctionwindow.showAsDropDown(top1Fragment.getView().findViewById(R.id.fragment_top1_iv_more));
	        }

		// The key is still passed to the superclass, whether or not it was handled above.
		return super.onKeyDown(keyCode, event);
    }
}
