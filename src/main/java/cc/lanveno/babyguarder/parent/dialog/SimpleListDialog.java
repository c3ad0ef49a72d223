/*
 * Holds only the callback interface that reports a tapped row's position.
 */
package cc.lanveno.babyguarder.parent.dialog;

public class SimpleListDialog {

	public interface onSimpleListItemClickListener {
		void onItemClick(int position);
	}
}
