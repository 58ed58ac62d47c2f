/*
 * Gives fragments navigation helpers that add to and pop the host activity's back stack in the
 * container R.id.d_layout_container, then hide the soft keyboard. onCreate restores the saved
 * login into UserSession and registers with its dispatcher; onDestroyView unregisters and ends the
 * analytics page. stateSaved is set in onSaveInstanceState and cleared in onResume, and
 * addFragment and popFragment do nothing while it is set.
 */
package com.torrizo.safebox.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.torrizo.safebox.R;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.db.provider.DatabaseProvider;
import com.torrizo.safebox.data.model.login.LoginInfo;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.cloudbackup.UserApi;
import com.torrizo.safebox.widget.TitleLayout;

public abstract class BaseFragment extends Fragment implements View.OnClickListener,
        PageLifecycle {

	private boolean stateSaved = false;
	protected Activity hostActivity;
	
	protected String pageName = "";
	
	public View rootView;
	
	/**
	 * 调用的统一 title
	 */
	public TitleLayout titleLayout;

	/**
	 * Reads the process-wide session, so it works without an attached fragment.
	 */
	public static LoginInfo getLoginModel() {
        return UserSession.getInstance().getLoginModel();
    }

	public final void addFragment(Fragment newFragment) {

	    // Returns silently after state is saved or when detached, so the requested fragment is
	    // dropped rather than queued.
	    if (stateSaved || getActivity() == null) return;

	    FragmentManager fmgr = getActivity().getSupportFragmentManager();
	    FragmentTransaction ft = fmgr.beginTransaction();
	    // The new fragment's class name serves as both its tag and its back-stack entry name.
	    ft.add(R.id.d_layout_container, newFragment, newFragment.getClass().getName());
	    ft.addToBackStack(newFragment.getClass().getName());
	    ft.commitAllowingStateLoss();
	    AppUtils.hideKeyboard(getActivity());
	}

	/**
	 * Unlike addFragment it ignores stateSaved and runs the transaction at once through
	 * executePendingTransactions; any exception thrown along the way is swallowed, which also
	 * skips hiding the keyboard.
	 */
	public final void addFragmentImmediately(Fragment newFragment) {

	    if (getActivity() == null) return;
	    try {
	        FragmentManager fmgr = getActivity().getSupportFragmentManager();
	        FragmentTransaction ft = fmgr.beginTransaction();
	        ft.add(R.id.d_layout_container, newFragment, newFragment.getClass().getName());
	        ft.addToBackStack(newFragment.getClass().getName());
	        ft.commitAllowingStateLoss();
	        fmgr.executePendingTransactions();
            AppUtils.hideKeyboard(getActivity());
        }
        catch (Exception e) {
            
        }
	}

	/**
	 * Overridable back action; by default it pops one back-stack entry, subject to popFragment's
	 * guards.
	 */
	public void goBack() {
	    popFragment();
	}

	public final void popFragment() {
	    if (stateSaved || getActivity() == null) return;
	    FragmentManager fmgr = getActivity().getSupportFragmentManager();
	    fmgr.popBackStack();
	    AppUtils.hideKeyboard(getActivity());
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so subclasses can still reach the host after getActivity() returns null, since
        // onDetach does not clear it.
        hostActivity = activity;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    
	    // pageName must be set before this runs, by a field initializer or constructor;
	    // getActivity() below is non-null because onCreate follows onAttach.
	    if (!AppUtils.isBlank(pageName)) {
            MobclickAgent.onPageStart(pageName);
        }
	    
	    super.onCreate(savedInstanceState);
	    
	    // 从数据库恢复登录信息
	    DatabaseProvider provider = DatabaseProvider.getInstance(getActivity().getApplicationContext());
	    LoginInfo userInfo = UserApi.parseUserInfo(provider);
	    UserSession.getInstance().setLoginModel(userInfo);

		UserSession.getInstance().getDispatcher().addListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
    public void onDestroyView() {
        if (!AppUtils.isBlank(pageName)) {
            MobclickAgent.onPageEnd(pageName); 
        }
        
        super.onDestroyView();

        // Registration spans onCreate to onDestroyView, so events stop reaching the fragment once
        // its view is torn down.
        UserSession.getInstance().getDispatcher().removeListener(this);
    }

    @Override
	public void onDetach() {

		super.onDetach();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		
		super.onResume();
		stateSaved = false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		stateSaved = true;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {

		super.onStop();
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
}
