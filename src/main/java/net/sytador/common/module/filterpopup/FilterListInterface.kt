/*
 * Empty marker interface for filter list objects that must be Parcelable.
 */
package net.sytador.common.module.filterpopup

import android.os.Parcelable

interface FilterListInterface : Parcelable {

}
