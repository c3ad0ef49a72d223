/*
 * Feeds a list of ContentModel notices to a list view, one listview_item1 row each, showing title,
 * dateline and a short preview of the content. It uses the view-holder pattern, so child views are
 * looked up only when a row is first inflated. Recycled rows get new title, time and preview text
 * on every bind.
 */
package cc.lanveno.babyguarder.parent.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.lanveno.babyguarder.model.ContentModel;
import cc.lanveno.babyguarder.parent.R;

import java.util.List;

public class InformAdapter extends BaseAdapter {

	private Activity activity;
	private List<ContentModel> data;
	
	public InformAdapter(Activity a,List<ContentModel>d){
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
		// The id is the row position, not a value taken from the model.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ContentModel d = data.get(position) ;
		InformItemHolder holder = null ;
		// Only a fresh inflation looks up the children, and the holder is saved as the row's tag
		// so a recycled row reuses it.
		if(null == view){
			holder = new InformItemHolder() ;
			view = LayoutInflater.from(activity).inflate(R.layout.listview_item1, parent ,false) ;
			holder.Title = (TextView) view.findViewById(R.id.listview_item1_tv_title) ;
			holder.Time = (TextView) view.findViewById(R.id.listview_item1_tv_time) ;
			holder.Brief = (TextView) view.findViewById(R.id.listview_item1_tv_brief) ;
			holder.Image = (ImageView) view.findViewById(R.id.listview_item1_iv_1) ;
			view.setTag(holder); 
		}else{
			holder = (InformItemHolder) view.getTag() ;
		}
		holder.Title.setText(d.getTitle()) ;
		holder.Time.setText(d.getDateline()) ;
		// Content must not be null. Text longer than 50 characters is cut to its first 50.
		String content = d.getContent() ;
		// A 120-character notice shows only its first 50 characters, while a 30-character one
		// shows in full. The cut counts UTF-16 code units.
		if(content.length()>50)
			content = content.substring(0, 50);
		holder.Brief.setText(content);
		return view;
	}

	class InformItemHolder{
		TextView Title ;
		TextView Time ;
		TextView Brief ;
		ImageView Image ;
	}
}
