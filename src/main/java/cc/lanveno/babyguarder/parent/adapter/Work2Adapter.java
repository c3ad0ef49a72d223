/*
 * Feeds a list of Content3Model homework items to a list view, one listview_item1 row each. A row
 * shows the homework name, the add time and a fixed book icon. It uses the view-holder pattern, so
 * a recycled row reuses the child views found when it was first inflated.
 */
package cc.lanveno.babyguarder.parent.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.lanveno.babyguarder.model.Content3Model;
import cc.lanveno.babyguarder.parent.R;

import java.util.List;

public class Work2Adapter extends BaseAdapter {

	private Activity activity;
	private List<Content3Model> data;
	
	public Work2Adapter(Activity a,List<Content3Model>d){
		activity = a ;
		data = d ;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position) ;
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so it follows position rather than the item.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Content3Model d = data.get(position) ;
		Work2ItemHolder holder = null ;
		// A holder is built and tagged onto the row only when no recycled view is supplied, and a
		// recycled row gets its holder back from the tag.
		if(null == view){
			holder = new Work2ItemHolder() ;
			view = LayoutInflater.from(activity).inflate(R.layout.listview_item1, parent ,false) ;
			holder.Title = (TextView) view.findViewById(R.id.listview_item1_tv_title) ;
			holder.Time = (TextView) view.findViewById(R.id.listview_item1_tv_time) ;
			holder.Brief = (TextView) view.findViewById(R.id.listview_item1_tv_brief) ;
			holder.Image = (ImageView) view.findViewById(R.id.listview_item1_iv_1) ;
			view.setTag(holder); 
		}else{
			holder = (Work2ItemHolder) view.getTag() ;
		}
		holder.Title.setText(d.getHomeworkname()) ;
		holder.Time.setText(d.getAddtime()) ;
		// Every row gets the same book icon, whatever the item.
		holder.Image.setImageResource(R.drawable.ic_book);
		return view;
	}

	class Work2ItemHolder{
		TextView Title ;
		TextView Time ;
		TextView Brief ;
		ImageView Image ;
	}
}
