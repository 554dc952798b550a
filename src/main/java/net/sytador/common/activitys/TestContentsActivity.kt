/*
 * Provides a form screen for trying ContentsManager2 lookups. On submit, each of three field pairs
 * with both fields filled becomes one getContents request, with the gender taken from the second
 * field. With a single request, the response's raw string is parsed as JSON and shown in
 * countInput. With several requests, each response is matched back to its pair by name plus file
 * name, and the pair's first field is set to "Success".
 */
package net.sytador.common.activitys

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import app.databinding.ShippingFormBinding
import net.sytador.common.R
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.contents.OnContentsManagerListener

class TestContentsActivity : Hilt_TestContentsActivity() {
    lateinit var contentsManager2: ContentsManager2

    private lateinit var binding: ShippingFormBinding
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    /**
     * Read inside the callbacks, so it only affects responses delivered after onClick has finished
     * counting requests.
     */
    private var multipleRequests = false

    // Part after the last underscore, or empty when there is none
    private fun parseGender(contentsFileName: String): String {
        // Example: "shirt_men_m" gives "m", and "shirt" gives "".
        return contentsFileName.takeIf { it.contains("_") }?.substringAfterLast('_') ?: ""
    }

    /**
     * Requests one contents name and file pair; the listener picks where to show the result from
     * multipleRequests at the moment the response arrives.
     */
    private fun requestContents(contentsName: String, contentFileName: String, gender: String) {
        contentsManager2.getContents(contentsName, contentFileName, gender, Any::class.java, object : OnContentsManagerListener {
            override fun onContentsLoaded(data: ContentsLoadData, resultCode: Any?) {
                if (!multipleRequests) {
                    var text = ""
                    try {
                        val rawString = data?.rawString
                        // Only a non-empty raw string is parsed. It is re-serialized by gson in
                        // compact form with HTML escaping off. A parse error shows a toast and
                        // leaves countInput set to the empty text.
                        if (rawString != null && rawString.length > 0) {
                            val jsonElement = JsonParser().parse(rawString)
                            text = gson.toJson(jsonElement)
                        }
                    } catch (e: Exception) {
                        Toast.makeText(this@TestContentsActivity, e.toString(), Toast.LENGTH_SHORT).show()
                    }
                    binding.countInput.setText(text)
                } else {
                    "${data?.contentsName}${data?.contentsFileName}".let {
                        // The key is compared with the current field texts, e.g. email "a" and
                        // name "b" match "ab". The first matching branch wins, so pairs with equal
                        // concatenations all mark emailInput.
                        if (it == "" + binding.emailInput.text + binding.nameInput.text) {
                            binding.emailInput.setText("Success")
                        } else if (it == "" + binding.zipInput.text + binding.phoneInput.text) {
                            binding.zipInput.setText("Success")
                        } else if (it == "" + binding.memoInput.text + binding.addressInput.text) {
                            binding.memoInput.setText("Success")
                        }
                    }
                }
            }
        }, false)
    }

    fun onClick(v: View) {
        multipleRequests = false
        var email = ""
        var name = ""
        var zipcode = ""
        var phone = ""
        var memo = ""
        var address = ""

        // Values are read only for the submit button; for any other view every field stays empty
        // and no request is sent.
        if (v.id == binding.submitButton.id) {
            name = binding.nameInput.text.toString()
            email = binding.emailInput.text.toString()
            zipcode = binding.zipInput.text.toString()
            phone = binding.phoneInput.text.toString()
            memo = binding.memoInput.text.toString()
            address = binding.addressInput.text.toString()
        }

        var requestCount = 0

        // A pair is sent only when both fields are filled; the second field serves as the file
        // name and supplies the gender suffix.
        if (email.isNotEmpty() && name.isNotEmpty()) {
            requestCount++
            requestContents(email, name, parseGender(name))
        }
        if (zipcode.isNotEmpty() && phone.isNotEmpty()) {
            requestCount++
            requestContents(zipcode, phone, parseGender(phone))
        }
        if (memo.isNotEmpty() && address.isNotEmpty()) {
            requestCount++
            requestContents(memo, address, parseGender(address))
        }

        // Set only when two or three pairs were sent; a single request keeps the JSON view mode.
        if (requestCount > 1) {
            multipleRequests = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the shipping_form layout and routes submit clicks to onClick.
        binding = DataBindingUtil.setContentView<ShippingFormBinding>(this, R.layout.shipping_form).also {
            it.submitButton.setOnClickListener(::onClick)
        }
    }
}
