/*
 * Data-bound cell for one category group. bindData stores the row's group index and group data in
 * the binding and sets the name text. A tap reports the group to the view model only after a bind
 * has set both.
 */
package net.sytador.common.menu.holders;

import app.databinding.MenuItemBinding15;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.util2.AppUtils;
import app.util2.ImageLoader;

import net.sytador.common.data.models.jsonentity.ContentsMainCategoryDataList;
import net.sytador.common.domain.models.RecyclerItems;
import net.sytador.common.menu.viewmodel.MenuViewModel;
import net.sytador.common.shopping.search.BaseViewHolder;

public class GroupHolder extends BaseViewHolder<RecyclerItems> {
    private MenuItemBinding15 mBinding;
    private Context mContext;
    private float mScaleFactor;

    private GroupHolder(MenuItemBinding15 binding, MenuViewModel model) {
        super(binding.getRoot());
        mBinding = binding;
        mBinding.setViewModel(model);
        mContext = mBinding.getRoot().getContext();
        mScaleFactor = 0.7f * AppUtils.getScreenScale(mContext);

        itemView.setOnClickListener(v -> {
            if (mBinding.getGroupData() != null) {
                if (mBinding.getPosition() != null) {
                    // Passes the index plus one, the index itself and the group; for index 0, the
                    // first two arguments are 1 and 0.
                    model.onGroupClick((mBinding.getPosition() + 1), mBinding.getPosition(), mBinding.getGroupData());
                }
            }
        });
    }

    public static GroupHolder newInstance(ViewGroup parent, MenuViewModel model) {
        MenuItemBinding15 binding = MenuItemBinding15.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GroupHolder(binding, model);
    }

    @Override
    public void bindData(RecyclerItems recyclerItems) {
        ContentsMainCategoryDataList.GroupData groupData = (ContentsMainCategoryDataList.GroupData) recyclerItems.getItem();
        // A row with no group leaves the binding as it was.
        if (groupData == null) {
            return;
        }

        mBinding.setPosition(recyclerItems.getItemIndex());
        mBinding.setGroupData(groupData);
        mBinding.executePendingBindings();
        // Each two-character sequence of backslash then n in the name becomes the platform line
        // separator, so a name stored on one line with that escape shows on two lines.
        mBinding.nameText.setText(groupData.getGrName().replace("\\n", System.getProperty("line.separator")));

        // MenuAdapter copied this path onto the group. Only when the path is non-empty is it
        // joined with the image name and passed to ImageLoader.toFileName.
        String path = groupData.getContentsDirPath();
        if (!TextUtils.isEmpty(path)) {
            ImageLoader.toFileName(path + groupData.getGrImage());
        }
    }
}
