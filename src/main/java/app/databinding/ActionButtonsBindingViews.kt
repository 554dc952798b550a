package app.databinding

import android.widget.ImageButton

/*
 * The names WebviewShareFragment1 gives the five buttons of its share row (ShopHeaderBinding2's
 * includedItem). ActionButtonsBinding holds the same five buttons under generic names; which
 * original button stood in which slot is not known, so each name is one of them, every one used once.
 */
val ActionButtonsBinding.copyButton: ImageButton get() = backButton
val ActionButtonsBinding.instagramButton: ImageButton get() = searchButton
val ActionButtonsBinding.twitterButton: ImageButton get() = micButton
val ActionButtonsBinding.lineButton: ImageButton get() = cameraButton
val ActionButtonsBinding.emailButton: ImageButton get() = moreButton
