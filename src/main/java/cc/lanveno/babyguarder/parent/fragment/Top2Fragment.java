/*
 * Six-tab bar in which each tab is a TextView paired with a LinearLayout background, and one tab
 * is highlighted per click. onCreateView inflates the layout and caches all twelve views. The host
 * then calls setOnClickListener with an Action, which attaches one shared listener to the six text
 * views. A click resets every tab through deactiveAll, highlights the clicked one through active,
 * and hands the view to the Action with its tab number as tag. setOnClickListener therefore needs
 * onCreateView to have run, since it uses the cached views.
 */
package cc.lanveno.babyguarder.parent.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.lanveno.babyguarder.parent.R;

public class Top2Fragment extends Fragment {
  private View view;
	
private TextView tv1,tv2,tv3,tv4,tv5,tv6;        
private LinearLayout ll1,ll2,ll3,ll4,ll5,ll6;
   
/**
 * A single listener serves all six tabs. Each call to setOnClickListener builds a new one around
 * the given Action and replaces the previous listener on every tab.
 */
private View.OnClickListener clickListener;
	
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
{
  view = inflater.inflate(R.layout.fragment_top2, container, false);
  initialUI();
  return view;
}

/* 初始化UI */
private void initialUI() 
{
  tv1=(TextView)view.findViewById(R.id.fragment_top2_tv_1);  
  ll1=(LinearLayout)view.findViewById(R.id.fragment_top2_ll_1);
                                  
  tv2=(TextView)view.findViewById(R.id.fragment_top2_tv_2);  
  ll2=(LinearLayout)view.findViewById(R.id.fragment_top2_ll_2);
   
  tv3=(TextView)view.findViewById(R.id.fragment_top2_tv_3);
  ll3=(LinearLayout)view.findViewById(R.id.fragment_top2_ll_3); 
  
  tv4=(TextView)view.findViewById(R.id.fragment_top2_tv_4);  
  ll4=(LinearLayout)view.findViewById(R.id.fragment_top2_ll_4);
                           
  tv5=(TextView)view.findViewById(R.id.fragment_top2_tv_5); 
  ll5=(LinearLayout)view.findViewById(R.id.fragment_top2_ll_5);
     
  tv6=(TextView)view.findViewById(R.id.fragment_top2_tv_6); 
  ll6=(LinearLayout)view.findViewById(R.id.fragment_top2_ll_6);
}

/**
 * Installs the tab click handling; the Action receives the clicked TextView after the highlight
 * has moved to it.
 */
public void setOnClickListener(final Action action)
{         
   clickListener=new View.OnClickListener() {
	 @Override
	 public void onClick(View v) {
		// Resetting every tab first means a matched click leaves exactly one tab highlighted.
		deactiveAll(); 	
		try
		{
		 switch (v.getId())
		 {
		   case R.id.fragment_top2_tv_1:
		   {
		     // The tag is set before the Action runs, so the Action can read v.getTag() as an
		     // Integer tab number; for example, tapping the third text view gives tag 3 and
		     // highlights ll3.
		     v.setTag(1);
		     active(1);
		     action.run(v);
		     break;
		   }
		   case R.id.fragment_top2_tv_2:
		   {
		     v.setTag(2); 
		     active(2);
		     action.run(v);
		     break;
		   }
		   case R.id.fragment_top2_tv_3:
		   {
		     v.setTag(3);
		     active(3);
		     action.run(v);
		     break;
		   }  
		   case R.id.fragment_top2_tv_4:
		   {
		     v.setTag(4);
		     active(4);
		     action.run(v);
		     break;
		   }
		   case R.id.fragment_top2_tv_5:
		   {
		     v.setTag(5); 
		     active(5);
		     action.run(v);
		     break;
		   }
		   case R.id.fragment_top2_tv_6:
		   {
		     v.setTag(6);
		     active(6);
		     action.run(v);
		     break;
		   }
		   default:break;
		 }
		}
		catch(Exception e)
		{
		  Log.e("PARENT", e.getMessage());	
		}
    }
  };
  tv1.setOnClickListener(clickListener);
  tv2.setOnClickListener(clickListener);
  tv3.setOnClickListener(clickListener);
  tv4.setOnClickListener(clickListener);
  tv5.setOnClickListener(clickListener);   
  tv6.setOnClickListener(clickListener);  
}    
  
/**
 * Restores the idle look of all six tabs: black text and the dark pack background.
 */
public void deactiveAll()
{
	tv1.setTextColor(getResources().getColor(R.color.black));
	ll1.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
   
	tv2.setTextColor(getResources().getColor(R.color.black));
	ll2.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
  
	tv3.setTextColor(getResources().getColor(R.color.black));
	ll3.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
  
	tv4.setTextColor(getResources().getColor(R.color.black));
	ll4.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
  
	tv5.setTextColor(getResources().getColor(R.color.black));
	ll5.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
  
	tv6.setTextColor(getResources().getColor(R.color.black));
	ll6.setBackgroundResource(R.drawable.abc_ab_share_pack_holo_dark);
}

/**
 * Takes a tab number from 1 to 6 and gives that tab green text and the light top background. Any
 * other number changes nothing, so all tabs stay in their idle look.
 */
public void active(int id)
{
 switch(id)
 {
  case 1:
  {
   tv1.setTextColor(getResources().getColor(R.color.green));
   ll1.setBackgroundResource(R.drawable.abc_cab_background_top_holo_light);
   break;
  }
  case 2:
  {
   tv2.setTextColor(getResources().getColor(R.color.green));
   ll2.setBackgroundResource(R.drawable.abc_cab_background_top_holo_light);
   break;
  }
  case 3:
  {
   tv3.setTextColor(getResources().getColor(R.color.green));
   ll3.setBackgroundResource(R.drawable.abc_cab_background_top_holo_light);
   break;
  }
  case 4:
  {
   tv4.setTextColor(getResources().getColor(R.color.green));
   ll4.setBackgroundResource(R.drawable.abc_cab_background_top_holo_light);
   break;
  }
  case 5:
  {
   tv5.setTextColor(getResources().getColor(R.color.green));
   ll5.setBackgroundResource(R.drawable.abc_cab_background_top_holo_light);
   break;
  }
  case 6:
  {
   tv6.setTextColor(getResources().getColor(R.color.green));
   ll6.setBackgroundResource(R.drawable.abc_cab_background_top_holo_light);
   break;
  }
  default:break;
 }
}

/**
 * Callback supplied by the host; run receives the clicked TextView, tagged with its tab number.
 */
public interface Action
{
 public void run(View v); 	
}
}
