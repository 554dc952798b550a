/*
 * Holds seven view references as public final fields: a floating action button, a bottom view, a
 * fragment container, a header view, a list popup, a content view and a tab layout. It has no
 * binding logic of its own, and as an abstract ViewDataBinding it leaves the rebinding methods to
 * a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import net.sytador.common.shopping.move.common.MoveCommonListPopup;
import net.sytador.common.shopping.move.module.MoveHeaderView;
import net.sytador.common.views.MainBottomView;

public abstract class ActivityBaseBinding extends ViewDataBinding {

	@NonNull
	public final FloatingActionButton floatingButton;

	@NonNull
	public final MainBottomView bottomView;

	@NonNull
	public final FragmentContainerView fragmentContainer;

	@NonNull
	public final MoveHeaderView headerView;

	@NonNull
	public final MoveCommonListPopup listPopup;

	@NonNull
	public final View contentView;

	@NonNull
	public final TabLayout tabLayout;

	/**
	 * The first three arguments go straight to ViewDataBinding, where _localFieldCount is the
	 * number of observable slots the subclass may register. Each view argument is stored as given,
	 * and nothing here checks it for null.
	 */
	protected ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
	                              final FloatingActionButton floatingButton, final MainBottomView bottomView,
	                              final FragmentContainerView fragmentContainer, final MoveHeaderView headerView,
	                              final MoveCommonListPopup listPopup, final View contentView, final TabLayout tabLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.floatingButton = floatingButton;
		this.bottomView = bottomView;
		this.fragmentContainer = fragmentContainer;
		this.headerView = headerView;
		this.listPopup = listPopup;
		this.contentView = contentView;
		this.tabLayout = tabLayout;
	}
}
