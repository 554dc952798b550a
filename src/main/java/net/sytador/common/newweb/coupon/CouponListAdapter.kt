/*
 * Feeds a possibly null list of coupon download entries into a RecyclerView. Each row comes from
 * CouponViewHolder.create and receives its entry plus the fragment, so the row can report clicks
 * back.
 */
package net.sytador.common.newweb.coupon

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sytador.common.data.models.jsonentity.CouponDownloadData

class CouponListAdapter(private val items: List<CouponDownloadData>?, private val webviewCouponFragment: WebviewCouponFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        return CouponViewHolder.create(parent)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CouponViewHolder).run {
            // The bounds check keeps a null or shorter list from throwing; such rows are left
            // unbound.
            if (items != null && position < items.size) {
                bind(items[position], webviewCouponFragment)
            }
        }
    }
}
