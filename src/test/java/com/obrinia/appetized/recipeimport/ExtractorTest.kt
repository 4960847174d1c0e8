/*
 * Runs the import-from-website flow end to end in Robolectric. Each test opens the import screen
 * through the recipe list's add button, types a URL and taps import. It then checks either the
 * recipe screen that opens, with the stored recipe and its saved image, or the error dialog shown.
 * Web serves the pages from a local HTTPS server that the object's init block starts on first
 * access; its page map is shared by all tests, and its request counter lets a test measure how
 * many fetches reached it. The database is reset before and after every test, so storage checks
 * start from an empty store.
 */
package com.obrinia.appetized.recipeimport

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import com.google.android.material.appbar.MaterialToolbar
import com.obrinia.appetized.AppHarness
import com.obrinia.appetized.AppHarness.find
import com.obrinia.appetized.AppHarness.settle
import com.obrinia.appetized.AppHarness.waitFor
import com.obrinia.appetized.R
import com.obrinia.appetized.recipe.Recipe
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.file.Files
import java.security.KeyStore
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import kotlin.concurrent.thread

/**
 * The web the import reads: pages served over HTTPS on 127.0.0.1 with a certificate made for the
 * run by keytool, which the test JVM is told to trust.
 */
private object Web {
    /**
     * Maps a request path to its content type and body. Every access holds the lock, because the
     * server's handler reads the map on the server's thread while tests add pages from the test
     * thread.
     */
    private val pages = mutableMapOf<String, Pair<String, ByteArray>>()
    /**
     * Counts every request the handler sees, 404s included. It is atomic because it is incremented
     * on the server's thread and read by the tests.
     */
    val requests = AtomicInteger()
    /**
     * Scheme, loopback address and the port the OS picked, with no trailing slash; paths passed to
     * serve are appended to it directly.
     */
    val base: String

    init {
        val pass = "changeit".toCharArray()
        // The temp directory and key store file are both marked for deletion when the JVM exits.
        val dir = Files.createTempDirectory("web").toFile().apply { deleteOnExit() }
        val keyStoreFile = File(dir, "web.p12").apply { deleteOnExit() }
        val keytool = ProcessBuilder(
            File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "web",
            "-keyalg", "EC", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
            "-storetype", "PKCS12", "-keystore", keyStoreFile.path, "-storepass", "changeit"
        ).redirectErrorStream(true).start()
        // The whole output is read before waitFor, so keytool cannot stall on a full pipe. Because
        // stderr is merged into it, a failure message carries keytool's own error text.
        val keytoolOutput = keytool.inputStream.bufferedReader().readText()
        check(keytool.waitFor() == 0) { "keytool failed: $keytoolOutput" }
        val keyStore = KeyStore.getInstance("PKCS12").apply { keyStoreFile.inputStream().use { load(it, pass) } }
        // One key store serves as both the server's key material and the client's trust store, so
        // the self-signed certificate is accepted by the same context.
        val ssl = SSLContext.getInstance("TLS").apply {
            init(
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, pass) }.keyManagers,
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keyStore) }.trustManagers,
                null
            )
        }
        // Process-wide: any HttpsURLConnection that uses the default factory after this point uses
        // this context, including the app's own fetches.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.socketFactory)
        // Port 0 lets the OS pick a free port, and a backlog of 0 means the system default.
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.httpsConfigurator = HttpsConfigurator(ssl)
        server.createContext("/") { exchange ->
            requests.incrementAndGet()
            // A path never served falls back to an empty body, which the next line turns into a
            // 404.
            val (type, body) = synchronized(pages) { pages[exchange.requestURI.path] } ?: ("text/plain" to ByteArray(0))
            exchange.responseHeaders.add("Content-Type", type)
            // An empty body means 404 with length -1, which sends no body. A page served with zero
            // bytes is therefore also reported as missing.
            exchange.sendResponseHeaders(if (body.isEmpty()) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        base = "https://127.0.0.1:${server.address.port}"
        // Two blank PNGs with a 4:3 shape: small is 8×6 and soup is 40×30, since 40*3/4 = 30. The
        // import tests expect the 40×30 one to be kept.
        for ((name, width) in listOf("small" to 8, "soup" to 40)) {
            val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, width * 3 / 4, BufferedImage.TYPE_INT_RGB), "png", it) }
            serve("/$name.png", png.toByteArray(), "image/png")
        }
    }

    /**
     * Replaces any earlier body at the same path and returns the full URL to fetch it.
     */
    fun serve(path: String, body: ByteArray, type: String = "text/html"): String {
        synchronized(pages) { pages[path] = type to body }
        return base + path
    }

    /**
     * Wraps the fragment in a minimal HTML document served as text/html.
     */
    fun page(path: String, html: String) = serve(path, "<!DOCTYPE html><html><body>$html</body></html>".toByteArray())
}

@RunWith(RobolectricTestRunner::class)
class ExtractorTest {

    @Before
    fun setUp() = AppHarness.resetDatabase()

    @After
    fun tearDown() = AppHarness.resetDatabase()

    /**
     * Re-serves the page on every read and returns its URL. The second instruction sits inside a
     * HowToSection, so a correct import flattens the steps to 1 and 2. The durations PT15M and
     * PT1H5M must come out as 15 and 65 minutes, and "4 servings" as 4 portions.
     */
    private val jsonLdPage get() = Web.page(
        "/json-ld.html", """<script type="application/ld+json">{"@context": "https://schema.org",
        "@type": "Recipe", "name": "Tomato soup", "prepTime": "PT15M", "cookTime": "PT1H5M",
        "recipeYield": "4 servings", "image": ["${Web.base}/small.png", "${Web.base}/soup.png"],
        "recipeIngredient": ["1 kg tomatoes", "2 onions"], "recipeInstructions": [
        {"@type": "HowToStep", "text": "Chop the vegetables."}, {"@type": "HowToSection", "name": "Cooking",
        "itemListElement": [{"@type": "HowToStep", "text": "Simmer for an hour."}]}]}
        </script><h1>Tomato soup</h1>"""
    )

    /** The list's FAB, then "from website". */
    private fun openExtractor(grantStorage: Boolean = true): Activity {
        // The permission is granted before launch, so the import can save its image without asking
        // the user.
        if (grantStorage) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = AppHarness.launch().get()
        val root = activity.window.decorView
        find<View>(root, R.id.new_recipe).performClick()
        settle()
        find<View>(root, R.id.recipe_list_screen_extract_recipe_website).performClick()
        // Clicks only start navigation; this polls until the import button is on screen.
        waitFor("the import screen") { root.findViewById<View>(R.id.extract_fragment_extract_button)?.isShown == true }
        return activity
    }

    /**
     * The fetch runs asynchronously, so callers wait for the resulting screen or dialog
     * afterwards.
     */
    private fun import(root: View, url: String) {
        find<EditText>(root, R.id.extractor_fragment_url_edit_text).setText(url)
        find<View>(root, R.id.extract_fragment_extract_button).performClick()
    }

    private fun nav(root: View) = Navigation.findNavController(find(root, R.id.nav_host_fragment))

    /** Waits for the recipe screen and returns the stored recipe it shows, with its image path. */
    private fun openedRecipe(root: View): Pair<Recipe, String> {
        waitFor("the recipe screen") { nav(root).currentDestination?.id == R.id.recipeScreenFragment }
        // The recipe screen receives the stored id and the display image path as its navigation
        // arguments.
        val args = nav(root).currentBackStackEntry!!.arguments!!
        return AppHarness.load(args.getLong("recipeId"))!! to args.getString("displayImageFilePath")!!
    }

    /** Waits for a new dialog, checks its message and taps OK. */
    private fun dialogSays(message: String, before: android.app.Dialog?) {
        // The wait succeeds only for a showing dialog that is not the one passed as before. With
        // before set to null, any showing dialog will do.
        waitFor(message) { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(message, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button is OK; settle lets the dismissal run before the check that the
        // dialog is gone.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertFalse(dialog.isShowing)
    }

    /**
     * Shared by the JSON-LD and microdata tests, so both markups must produce the same stored
     * recipe.
     */
    private fun assertSoupImported(root: View, url: String) {
        val (recipe, displayImagePath) = openedRecipe(root)
        assertEquals("Tomato soup", recipe.title)
        assertEquals(listOf("1 kg tomatoes", "2 onions"), recipe.ingredients.map { it.item })
        assertEquals(listOf(1 to "Chop the vegetables.", 2 to "Simmer for an hour."), recipe.directions.map { it.step to it.direction })
        assertEquals(listOf(15, 65, 4), listOf(recipe.prepTime, recipe.cookTime, recipe.portions))
        // The website reference is the URL's host, here the bare IP.
        assertEquals("127.0.0.1" to url, recipe.websiteReference to recipe.websiteUrl)
        // The larger of the page's images, saved in app storage as the display image.
        val image = recipe.images.single()
        val pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        // The image must be marked as the display image and stored directly in the app's external
        // Pictures directory.
        assertTrue(image.displayImage && File(image.filePath).parentFile == pictures)
        assertEquals(image.filePath, displayImagePath)
        assertEquals(40 to 30, ImageIO.read(File(image.filePath)).run { width to height })
    }

    @Test
    fun jsonLdRecipeIsImportedWithItsImageAndOpened() {
        // The page is served before launch so it exists when the import fetches it.
        val url = jsonLdPage
        val root = openExtractor().window.decorView
        import(root, url)
        assertSoupImported(root, url)
    }

    @Test
    fun microdataRecipeIsImportedTheSameWay() {
        // Only soup.png is offered here, and the yield reads "Serves 4" rather than "4 servings",
        // yet the result must match the JSON-LD case.
        val url = Web.page(
            "/microdata.html", """<div itemscope itemtype="http://schema.org/Recipe">
            <h1 itemprop="name">Tomato soup</h1><img itemprop="image" src="${Web.base}/soup.png">
            <meta itemprop="prepTime" content="PT15M"><time itemprop="cookTime" datetime="PT1H5M">1 hr 5 mins</time>
            <span itemprop="recipeYield">Serves 4</span>
            <ul><li itemprop="recipeIngredient">1 kg tomatoes</li><li itemprop="recipeIngredient">2 onions</li></ul>
            <ol><li itemprop="recipeInstructions">Chop the vegetables.</li><li itemprop="recipeInstructions">Simmer for an hour.</li></ol></div>"""
        )
        val root = openExtractor().window.decorView
        import(root, url)
        assertSoupImported(root, url)
    }

    @Test
    fun failuresShowTheirErrorAndOkClosesItAndReEnablesImport() {
        val root = openExtractor().window.decorView
        // Binds a free loopback port and closes it at once, so nothing is listening there and the
        // connection is refused.
        val refusedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        // The three cases cover a page without recipe markup, text that is not a URL, and a
        // refused connection, each with its own message.
        val cases = listOf(
            Web.page("/plain.html", "<h1>Just a page</h1><p>Nothing to cook here.</p>") to "No recipe was found on this page.",
            "not a web address" to "The URL is not valid.",
            "https://127.0.0.1:$refusedPort/recipe.html" to "Could not connect to the website. Check your connection and try again."
        )
        for ((url, message) in cases) {
            // Captured before each import so the previous case's dialog is not mistaken for this
            // one's.
            val before = ShadowDialog.getLatestDialog()
            import(root, url)
            dialogSays(message, before)
            // After OK, the import button must be usable again and the loading animation hidden.
            assertTrue(find<View>(root, R.id.extract_fragment_extract_button).isEnabled)
            assertFalse(find<View>(root, R.id.animationView).isShown)
        }
        // No failed attempt may have stored a recipe.
        assertNull("nothing stored", AppHarness.load(1))
    }

    @Test
    fun importIsDisabledWhileTheFieldIsEmptyAndCloseReturnsToTheList() {
        val root = openExtractor().window.decorView
        val button = find<View>(root, R.id.extract_fragment_extract_button)
        val field = find<EditText>(root, R.id.extractor_fragment_url_edit_text)
        // The button is disabled while the field is empty. Any non-empty text enables it, even one
        // without a scheme such as example.org.
        assertFalse(button.isEnabled)
        field.setText("example.org")
        assertTrue(button.isEnabled)
        field.setText("")
        assertFalse(button.isEnabled)
        // The close control is the toolbar's navigation icon, found as its first ImageButton
        // child.
        val toolbar = find<MaterialToolbar>(root, R.id.create_toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        waitFor("the list") { nav(root).currentDestination?.id == R.id.recipeListScreen && find<View>(root, R.id.new_recipe).isShown }
    }

    @Test
    fun aDroppedConnectionIsTriedOnceMoreButAMissingPageIsNot() {
        val root = openExtractor().window.decorView
        // A plain socket with no TLS: every connection is accepted and closed at once, so the
        // client sees a dropped connection during the handshake.
        val dropping = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
        val accepted = AtomicInteger()
        // The loop ends when the socket is closed below and accept throws; runCatching swallows
        // that exception.
        thread(isDaemon = true) { runCatching { while (true) dropping.accept().also { accepted.incrementAndGet() }.close() } }
        import(root, "https://127.0.0.1:${dropping.localPort}/recipe.html")
        dialogSays("Could not connect to the website. Check your connection and try again.", null)
        // Two accepts: the first attempt plus exactly one retry.
        assertEquals(2, accepted.get())
        dropping.close()

        // Web's counter is sampled before the import, so the difference counts only this import's
        // requests.
        val requestsBefore = Web.requests.get()
        import(root, Web.base + "/missing.html")
        // The latest dialog is passed as before, so the first part's already closed dialog is not
        // taken for this one.
        dialogSays("The website could not be read.", ShadowDialog.getLatestDialog())
        // The 404 reaches Web once, so a missing page is not retried.
        assertEquals(1, Web.requests.get() - requestsBefore)
    }

    @Test
    fun withoutStoragePermissionTheRecipeIsImportedWithoutImage() {
        // Launched without the permission, so the import has to request it.
        val activity = openExtractor(grantStorage = false)
        val root = activity.window.decorView
        val url = jsonLdPage
        import(root, url)
        // Robolectric records the request instead of asking a user. The denial is fed back by
        // calling onRequestPermissionsResult directly.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val (recipe, displayImagePath) = openedRecipe(root)
        assertEquals("Tomato soup" to url, recipe.title to recipe.websiteUrl)
        // The recipe is still stored and opened, but with no image and an empty display path.
        assertTrue(recipe.images.isEmpty() && displayImagePath.isEmpty())
        // The notice comes after the recipe screen opens; passing null as before accepts any
        // dialog that is showing.
        dialogSays("Without permission to store it, the recipe is imported without its image.", null)
    }
}
