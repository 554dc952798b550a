/*
 * Declares no members of its own; any implementer must also be Parcelable.
 */
package net.sytador.common.views.option

import android.os.Parcelable

interface GuestOptionInterface : Parcelable
