/*
 * Maps a web link to an in-app screen and starts it from the given BaseActivity. A caller sets the
 * link with one of the setUri methods, optionally turns off the web-page fallback, then calls
 * redirectHandled. getTargetActivity turns the link's host and first path segment into a lowercase
 * route name. redirectHandled switches on that name and reads the second path segment, through
 * PathSegment, and query parameters to pick the screen and its extras. Links the switch does not
 * handle open in an in-app web view unless the fallback was turned off, in which case
 * redirectHandled returns false. The uri field is the state both entry points read, so setUri must
 * be called first.
 */
package com.alnolin.android.tools;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.alnolin.android.apps.account.account.CreateAccountActivity;
import com.alnolin.android.apps.account.login.ForgetPasswordActivity;
import com.alnolin.android.apps.account.login.LoginActivity;
import com.alnolin.android.apps.account.login.ResetPasswordActivity;
import com.alnolin.android.apps.account.model.Account;
import com.alnolin.android.apps.account.register.RegisterActivity;
import com.alnolin.android.apps.bingkisan.BingkisanActivity;
import com.alnolin.android.apps.bingkisan.BingkisanDetailActivity;
import com.alnolin.android.apps.home.MenuActivity;
import com.alnolin.android.apps.konsultasi.HomeKonsultasiActivity;
import com.alnolin.android.apps.product.detail.ProductDetailActivity;
import com.alnolin.android.apps.product.list.ProductListActivity;
import com.alnolin.android.apps.product.preorder.ProductPreorderActivity;
import com.alnolin.android.apps.product.search.ProductSearchActivity;
import com.alnolin.android.apps.resep.PrescriptionActivity;
import com.alnolin.android.apps.transaction.detail.TransactionDetailActivity;
import com.alnolin.android.apps.transaction.payment_confirmation.PaymentConfirmationActivity;
import com.alnolin.android.apps.transaction.payment_confirmation.PaymentConfirmationCodeActivity;
import com.alnolin.android.apps.transaction.tracking.TrackingActivity;
import com.alnolin.android.base.BaseActivity;
import com.alnolin.android.base.BaseWebViewActivity;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public class RedirectHelper {
    private final BaseActivity activity;
    private Uri uri;
    public Account account;
    /**
     * redirectHandled unboxes this flag, so it must not be set to null.
     */
    private Boolean showWebPageIfFail = true;

    /**
     *
     * Constructor
     * */
    public RedirectHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns this without changing any state.
     */
    public RedirectHelper fromDeepLink() {
        return this;
    }

    public RedirectHelper setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public RedirectHelper setUri(String uri) {
        if (!uri.toLowerCase().startsWith("http://") && !uri.toLowerCase().startsWith("https://")){
            uri = "http://" + uri;
        }
        this.uri = Uri.parse(uri);
        return this;
    }

    public RedirectHelper showWebPageIfFail(Boolean show) {
        this.showWebPageIfFail = show;
        return this;
    }

    /**
     * Keeps at most three leading path segments and hands the route choice to the two-argument
     * overload; uri must already be set.
     */
    public String getTargetActivity() {
        /**
         *
         * path = /user/login
         * */
        String server = uri.getAuthority();
        String path = uri.getPath();

        DebugUtils.getInstance().v("LINK", "redirectUrl:url " + uri.toString());
        DebugUtils.getInstance().v("LINK", "redirectUrl:server " + server);
        DebugUtils.getInstance().v("LINK", "redirectUrl:path " + path);

        /**
         *
         * return nama activity yang ditarget
         * */
        return getTargetActivity(server, new PathSegment(path,3));
    }

    /**
     * The store host and the second fixed host get their own route names before the path is read.
     * The shop domain and its subdomains give the first path segment, or "home" when there is
     * none, as for "/" or a null path. Every other host, including a null one, gives "fail", which
     * no case in redirectHandled matches.
     */
    public String getTargetActivity(String server,
                                    PathSegment path) { /* /index.html /user/login */
        if (server != null && (server.equalsIgnoreCase("shop.example") || server.toLowerCase().endsWith(".shop.example")
                || server.equalsIgnoreCase("pojokvaksin.medi-call.id")
                || server.equalsIgnoreCase("play.google.com"))) {
            if(server.equalsIgnoreCase("play.google.com")){
                return "googleplay";
            } else if (server.equalsIgnoreCase("pojokvaksin.medi-call.id")) {
                return "medicall";
            }else if (!path.isValid(0)) {
                return "home";
            } else {
                // PathSegment has already lowercased this segment, and isValid(0) guarantees it is
                // non-null here.
                return Objects.requireNonNull(path.get(0)).toLowerCase();
            }
        } else {
            return "fail";
        }
    }

    public Boolean redirectHandled() {
        // The config value is matched as a plain substring against the full link followed by a
        // comma, so every listed link needs a trailing comma, the last one too; the empty default
        // never matches.
        if (activity.getDbHelper().getConfigParam("url_force_browser", "").contains(uri.toString() + ",")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // One browser package is tried first; if it is not installed, the catch clears the
            // package and starts the same intent again so the system picks any handler. The same
            // pattern repeats below for the guide page and the fixed pages of the covid and rapid
            // routes.
            intent.setPackage("com.android.chrome");
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                intent.setPackage(null);
                // If no installed app can view the link, this second start throws
                // ActivityNotFoundException out of the method.
                activity.startActivity(intent);
            }
            return true;
        }

        String server = uri.getAuthority();
        String path = uri.getPath();

        DebugUtils.getInstance().v("LINK", "redirectUrl:url " + uri.toString());
        DebugUtils.getInstance().v("LINK", "redirectUrl:server " + server);
        DebugUtils.getInstance().v("LINK", "redirectUrl:path " + path);

        // This check runs before routing, so a matching path opens in the browser whatever the
        // host.
        if (path != null && path.contains("panduan-upload-resep-inhealth")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri != null ? uri.toString() : "https://www.shop.example/panduan-upload-resep-inhealth"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.chrome");
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                intent.setPackage(null);
                activity.startActivity(intent);
            }
            return true;
        }

        // The same segments feed both the route name and the sub-route checks inside the switch.
        PathSegment pathSegment = new PathSegment(path,3);

        String name = getTargetActivity(server, pathSegment);
        switch (name){
            case "cartdetail":
                // Sub-routes compare the second segment case-insensitively; a second segment that
                // matches none of them breaks out of the switch to the web-view fallback.
                if (pathSegment.isValidAndEqualsTo("tracking")){
                    String transactionCode = uri.getQueryParameter("order_code");
                    // A missing or empty order_code opens the general tracking screen instead of
                    // one transaction.
                    if(transactionCode != null && !transactionCode.isEmpty()){
                        Intent intent = new Intent(activity, TransactionDetailActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_TRANSACTION_CODE", transactionCode);
                        activity.startActivity(intent);
                    }
                    else{
                        Intent intent = new Intent(activity, TrackingActivity.class);
                        activity.startActivity(intent);
                    }
                    return true;
                } else if (pathSegment.isValidAndEqualsTo("paymentconfirmation")) {
                    String orderCode = uri.getQueryParameter("order_code");
                    if (orderCode != null && !orderCode.isEmpty()) {
                        Intent intent = new Intent(activity, PaymentConfirmationActivity.class);
                        intent.putExtra("INDICATOR_EXTRA_ORDER_CODE", orderCode);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, PaymentConfirmationCodeActivity.class);
                        activity.startActivity(intent);
                    }
                    return true;
                }
                break;
            case "konsultasi":
                Intent intent = new Intent(activity, HomeKonsultasiActivity.class);
                activity.startActivity(intent);
                return true;
            case "googleplay":
                // A missing id calls the overload without an app id, while an empty id is still
                // passed on.
                String appString = uri.getQueryParameter("id");
                if (appString == null) {
                    AppUtils.getInstance().goToMarket(activity);
                } else {
                    AppUtils.getInstance().goToMarket(activity, appString);
                }
                return true;
            case "preorder":
                ProductPreorderActivity.Factory.launch(activity);
                return true;
            case "covidcenter":
            case "k24covidcenter":
            case "covidstore":
            case "k24covidstore":
                    Intent intents = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.shop.example/covidcenter?redirect=1"));
                    intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intents.setPackage("com.android.chrome");
                    try {
                        activity.startActivity(intents);
                    } catch (ActivityNotFoundException ex) {
                        intents.setPackage(null);
                        activity.startActivity(intents);
                    }
                    return true;
            case "site":
                if(pathSegment.isValidAndEqualsTo("login")){
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return true;
                }
                break;
            case "bingkisan":
                // "/bingkisan/12" gives 12 and opens the detail screen with "12" as a string
                // extra; "/bingkisan", "/bingkisan/index" and a non-numeric segment give null and
                // open the list.
                Integer bingkisanId = pathSegment.getInt();
                if (bingkisanId == null){
                    Intent bingkisanIntent = new Intent(activity, BingkisanActivity.class);
                    activity.startActivity(bingkisanIntent);
                    return true;
                }
                else{
                    Intent bingkisanIntent = new Intent(activity, BingkisanDetailActivity.class);
                    bingkisanIntent.putExtra("INDICATOR_EXTRA_BINGKISAN_ID", String.valueOf(bingkisanId));
                    activity.startActivity(bingkisanIntent);
                    return true;
                }
            case "user":
                // PathSegment lowercases the path, so these mixed-case names still match through
                // equalsIgnoreCase.
                if (pathSegment.isValidAndEqualsTo("changeEmailPassword")){
                    String code = uri.getQueryParameter("code");
                    // A missing or blank code starts nothing, yet true is returned, so the
                    // fallback page does not open either.
                    if (code != null && !code.isBlank()) {
                        Intent intentChangeEmail = new Intent(activity, CreateAccountActivity.class);
                        intentChangeEmail.putExtra("INDICATOR_EXTRA_CODE", code);
                        activity.startActivity(intentChangeEmail);
                    }
                    return true;
                }
                else if (pathSegment.isValidAndEqualsTo("register")) {
                    String code = uri.getQueryParameter("code");
                    // Here only an empty code counts as missing, so a whitespace-only code still
                    // opens account creation.
                    if (code != null && !code.isEmpty()) {
                        Intent registerIntent = new Intent(activity, CreateAccountActivity.class);
                        registerIntent.putExtra("INDICATOR_EXTRA_CODE", code);
                        activity.startActivity(registerIntent);
                    } else {
                        Intent registerIntent = new Intent(activity, RegisterActivity.class);
                        activity.startActivity(registerIntent);
                    }
                    return true;
                }
                else if(pathSegment.isValidAndEqualsTo("login")){
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return true;
                }
                else if (pathSegment.isValidAndEqualsTo("forgetpassword")) {
                    Intent intentForgetPassword = new Intent(activity, ForgetPasswordActivity.class);
                    activity.startActivity(intentForgetPassword);
                    return true;
                }
                else if (pathSegment.isValidAndEqualsTo("confirmResetPassword")) {
                    // Only the first src value is used; without any, the case breaks and the link
                    // falls back to the web view.
                    List<String> tokenList = uri.getQueryParameters("src");
                    if (tokenList != null && !tokenList.isEmpty()) {
                        String token = tokenList.get(0);
                        Intent intentResetPassword = new Intent(activity, ResetPasswordActivity.class);
                        intentResetPassword.putExtra("SRC", token);
                        activity.startActivity(intentResetPassword);
                        return true;
                    }
                }
                break;
            case "rapid":
                Intent rapidIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.shop.example/rapid/index?redirect=1"));
                rapidIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                rapidIntent.setPackage("com.android.chrome");
                try {
                    activity.startActivity(rapidIntent);
                } catch (ActivityNotFoundException ex) {
                    rapidIntent.setPackage(null);
                    activity.startActivity(rapidIntent);
                }
                return true;
            case "cariobat":
                // The second segment, lowercased by PathSegment; "/cariobat/paracetamol" searches
                // for "paracetamol", while a lone "+" counts as no query and opens the search
                // screen.
                String cariobat = pathSegment.get(1);
                if (cariobat != null && !cariobat.equals("+")) {
                    Intent cariobatIntent = new Intent(activity, ProductListActivity.class);
                    cariobatIntent.putExtra("INDICATOR_EXTRA_TYPE", "TYPE_STANDARD");
                    cariobatIntent.putExtra("INDICATOR_EXTRA_SEARCH_QUERY", cariobat.trim());
                    activity.startActivity(cariobatIntent);
                } else {
                    ProductSearchActivity.Factory.launch(activity);
                }
                return true;
            case "product":
            case "p":
                // The id comes from the whole link string, the name from the third path segment.
                // For "/p/x/foo-bar-77" the id is 77 and the name becomes "FOO BAR 77"; with fewer
                // than three segments no name is sent.
                Integer productId = extractProductId(uri.toString());
                List<String> pathKeys = uri.getPathSegments();
                String productName = null;
                if (pathKeys != null && pathKeys.size() > 2) {
                    // The segment is encoded and then decoded again, and URLDecoder also turns any
                    // "+" into a space. The Charset overload is used on newer releases and the
                    // one-argument decode on older ones.
                    productName = Uri.encode(pathKeys.get(2));
                    if (productName != null && !productName.isEmpty()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            productName = URLDecoder.decode(productName, StandardCharsets.UTF_8);
                        } else {
                            productName = URLDecoder.decode(productName);
                        }
                        if (productName != null && !productName.isEmpty()) {
                            productName = productName.replace("-", " ").toUpperCase();
                        }
                    }
                }
                // An id of 0 or less is only logged, but true is still returned, so no web page
                // opens for such product links.
                if (productId > 0) {
                    Intent productDetailIntent = new Intent(activity, ProductDetailActivity.class);
                    productDetailIntent.putExtra("INDICATOR_EXTRA_PRODUCT_ID", productId);
                    if (productName != null && !productName.isEmpty()) {
                        productDetailIntent.putExtra("INDICATOR_EXTRA_PRODUCT_NAME", productName);
                    }
                    activity.startActivity(productDetailIntent);
                } else {
                    Log.d("redirectHandled", "redirectHandled: Product Id Not Valid -> " + productId);
                }
                return true;
            case "home":
                // This route covers both an explicit "/home" path and a shop link with no path at
                // all.
                AppUtils.getInstance().clearStartActivity(activity,MenuActivity.class);
                return true;
            case "resep-obat-online":
                Intent prescriptionIntent = new Intent(activity, PrescriptionActivity.class);
                activity.startActivity(prescriptionIntent);
                return true;
        }


        /**
         * Buka Web View Intent
         * */
        if (showWebPageIfFail) {
            BaseWebViewActivity.Factory.launch(activity, uri.toString());
            return true;
        }

        return false;
    }

    /**
     * Method untuk ekstraksi product_id dari URL.
     *
     * Keterangan:
     * - productUrl.split("\\?")[0] digunakan untuk memisahkan query string jika ada.
     * - "[0]" mengambil bagian pertama (path utama URL, tanpa query string).
     * - split("/") memecah URL menjadi array, diakhiri dengan slug produk.
     * - Bagian slug dipecah lagi berdasarkan "-", dan dicek apakah bagian terakhir adalah angka.
     */
    public static Integer extractProductId(String productUrl) {
        // The id starts at 0, the value returned for null, empty or id-less links.
        Integer productId = 0;
        if (!(productUrl != null && !productUrl.isEmpty())) return productId;
        String urlWithoutQuery = productUrl.split("\\?")[0];
        String[] pathParts = urlWithoutQuery.split("/");
        if (pathParts.length > 0) {
            String slug = pathParts[pathParts.length - 1];
            String[] slugParts = slug.split("-");
            if (slugParts.length > 0) {
                String lastPart = slugParts[slugParts.length - 1];
                // The slug is split on "-", so the last part never carries a minus; a leading "+"
                // passes the pattern and parseInt accepts it.
                if (isInteger(lastPart)) {
                    // A digit string outside the int range passes isInteger, but parseInt then
                    // throws NumberFormatException, and the id stays 0.
                    try {
                        productId = Integer.parseInt(lastPart);
                    } catch (NumberFormatException e) {
                        productId = 0;
                    }
                }
            }
        }
        return productId;
    }

    /**
     * Cek apakah string adalah angka (integer)
     *   [-+]?: Optional tanda minus atau plus
     *   \\d+: Satu atau lebih digit angka
     *   Contoh: 100, -45, -324233
     * @param str yang akan di cek
     * @return true jika int
     */
    public static boolean isInteger(String str) {
        if (!(str != null && !str.isEmpty())) return false;
        String patternString = "^[-+]?\\d+$";
        // Pattern.matches compiles the pattern on every call and needs the whole string to match,
        // so "12a" fails.
        return Pattern.matches(patternString, str);
    }

    /**
     * Splits a link path into lowercase segments and records which of the first maxSegment
     * positions exist and are non-empty; segments beyond that limit are never reported valid.
     */
    private static class PathSegment {
        private String[] path;
        private boolean[] valid;
        private boolean validGlobally = true;

        PathSegment(String path,
                    int maxSegment){
            if (path == null) {
                // With a null path, path and valid stay unset, and validGlobally being false makes
                // every check return false before it touches them.
                validGlobally = false;
                return;
            }
            //Ex path: /user/forgotpassword
            //path = [ "user", "forgotpassword"]
            this.path = path.replaceAll("^/+","").toLowerCase().split("/");
            this.valid = new boolean[maxSegment];
            for (int i = 0; i < valid.length; i++){
                // For "/user/login" with maxSegment 3, valid becomes [true, true, false].
                valid[i] = this.path.length > i && this.path[i] != null && !this.path[i].isEmpty();
            }
        }

        boolean isValid(int range){
            // An index out of range returns false instead of throwing.
            return validGlobally && valid.length > range && valid[range];
        }

        // param 0 -> user // param 1 -> forgotpassword
        boolean isValidAndEqualsTo(String name){
            // Always inspects the second segment, the one after the route name.
            return validGlobally && isValid(1) && path[1].equalsIgnoreCase(name);
        }

        boolean isValidAndNotEqualsTo(){
            // Same test as a valid second segment, except that "index" is rejected.
            return validGlobally && isValid(1) && !path[1].equalsIgnoreCase("index");

        }

        /**
         * Returns null for a missing, empty or out-of-range segment.
         */
        public String get(int index){
            if (isValid(index)){
                return path[index];
            }
            return null;
        }

        Integer getInt(){
            if(isValidAndNotEqualsTo()) {
                try {
                    // A non-numeric or out-of-range number is logged and yields null.
                    return Integer.parseInt(get(1));
                } catch (NumberFormatException e) {
                    DebugUtils.getInstance().e("LINK", "redirectUrl: exception " + e.getMessage());
                }
            }
            return null;
        }
    }

}
