package com.obrinia.appetized.utils

import android.util.Patterns
import java.net.URL

fun isUrlValid(url: String): Boolean {
    val schemeFreeUrl = when {
        url.startsWith("https://") -> url.substring(8)
        url.startsWith("http://") -> url.substring(7)
        else -> url
    }
    return if(schemeFreeUrl.startsWith("www.")) {
        val wwwlessUrl = schemeFreeUrl.substring(4)
        Patterns.WEB_URL.matcher(wwwlessUrl).matches()
    } else Patterns.WEB_URL.matcher(schemeFreeUrl).matches()
}

fun formatUrl(url: String): String{
    val formattedUrl = if(url.startsWith("www.") || url.startsWith("https://")
            || url.startsWith("http://"))
        url
    else "www.$url"
    return useHttps(formattedUrl)
}

fun useHttps(url: String): String {
    val httpsUrl = if (url.startsWith("http:")) "https:${url.substring(5)}" else url
    return if (!httpsUrl.startsWith("https://")) "https://$httpsUrl" else httpsUrl
}

/**
 * Removes any leading slashes from the URL
 */
fun removeLeadingSlashes(url: String): String {
    var slashless = url
    // "///a" becomes "a", and "/" alone becomes the empty string, which ends the loop.
    while(slashless.startsWith("/")) {
        slashless = if(slashless.length > 1) {
            slashless.substring(1)
        } else ""
    }
    return slashless
}

fun getHostname(url: String): String {
    val host = URL(url).host
    return if(host.startsWith("www.")) {
        host.substring(4)
    } else host
}
