/*
 * Checks that Gson fills each ResponseSever slot from its snake_case key, in constructor order. A
 * number sent as the string "7" stays a string. The last field, absent from the JSON, stays null.
 */
package com.cyrilix.filemanager.esfileexplorer.product.extension

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class ResponseSeverTest {
    @Test
    fun readsKeysByTheirNamesAndLeavesAbsentOnesNull() {
        val json = """{"is_link":"yes","is_show_dialog":true,"link_new_app":"https://example.com","title_new_app":"T",
            "message_new_app":"M","id_developer":"D","id_message":"7","message":"hello","interval_show_ads":4}"""
        assertEquals(
            ResponseSever("yes", true, "https://example.com", "T", "M", "D", "7", "hello", 4, null),
            Gson().fromJson(json, ResponseSever::class.java),
        )
    }
}
