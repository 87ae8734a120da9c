package com.obtarix.sdkocov2;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static int DokuPaymentChannel = 0x7f030000;
        public static int PaymentChannel = 0x7f030001;
    }

    public static final class color {
        private color() {}

        public static int baseBlueFont = 0x7f060021;
        public static int baseButtonColor = 0x7f060022;
        public static int baseButtonSelector = 0x7f060023;
        public static int baseGrayNonSelected = 0x7f060024;
        public static int baseGreenFont = 0x7f060025;
        public static int baseGreenRounded = 0x7f060026;
        public static int baseHintColor = 0x7f060027;
        public static int baseRedFont = 0x7f060028;
        public static int baseSelected = 0x7f060029;
        public static int baseToolbar = 0x7f06002a;
        public static int colorAccent = 0x7f060042;
        public static int colorPrimary = 0x7f06004e;
        public static int colorPrimaryDark = 0x7f060056;
    }

    public static final class drawable {
        private drawable() {}

        public static int button_pressed = 0x7f080117;
        public static int button_selector = 0x7f08011f;
        public static int button_unpressed = 0x7f080120;
        public static int custom_btn_radio = 0x7f080176;
        public static int ico_arrow_left = 0x7f0802e4;
        public static int ico_avatar = 0x7f0802e5;
        public static int ico_back = 0x7f0802e6;
        public static int ico_big_success = 0x7f0802e7;
        public static int ico_expired = 0x7f0802e8;
        public static int ico_info_question = 0x7f0802e9;
        public static int ico_list_nonselected = 0x7f0802ea;
        public static int ico_login_password = 0x7f0802eb;
        public static int ico_login_username = 0x7f0802ec;
        public static int ico_pc_cc = 0x7f0802ef;
        public static int ico_pc_doku = 0x7f0802f0;
        public static int ico_pc_doku_2 = 0x7f0802f1;
        public static int ico_pc_wallet = 0x7f0802f3;
        public static int ico_success = 0x7f0802f4;
        public static int imagetest = 0x7f080308;
        public static int paychan_atm = 0x7f0803bf;
        public static int paychan_cc = 0x7f0803c2;
        public static int paychan_dw = 0x7f0803c3;
        public static int paychan_jcb = 0x7f0803c4;
        public static int paychan_mandiri = 0x7f0803c5;
        public static int paychan_mastercard = 0x7f0803c7;
        public static int paychan_visa = 0x7f0803c8;
        public static int payment_secure = 0x7f0803e4;
        public static int photo = 0x7f0803f8;
        public static int round_green = 0x7f080421;
    }

    public static final class id {
        private id() {}

        public static int backButton = 0x7f0a0082;
        public static int btnSubmit = 0x7f0a016f;
        public static int btnVerify = 0x7f0a0170;
        public static int cardHolderTxt = 0x7f0a01e0;
        public static int cardHoldervalue = 0x7f0a01e1;
        public static int cardLayout = 0x7f0a01e2;
        public static int cardNumber = 0x7f0a01e3;
        public static int cardNumberTxt = 0x7f0a01e4;
        public static int check_save = 0x7f0a0216;
        public static int choosen = 0x7f0a0283;
        public static int cityTxt = 0x7f0a0286;
        public static int cityValue = 0x7f0a0287;
        public static int cvvText = 0x7f0a02c1;
        public static int cvvValue = 0x7f0a02c2;
        public static int data1 = 0x7f0a02c4;
        public static int data2 = 0x7f0a02c5;
        public static int discountTxt = 0x7f0a02e3;
        public static int discountValue = 0x7f0a02e4;
        public static int dokuLogo = 0x7f0a02f8;
        public static int dokuLogoMaster = 0x7f0a02f9;
        public static int dokuName = 0x7f0a02fa;
        public static int emailTxt = 0x7f0a0356;
        public static int emailValue = 0x7f0a0357;
        public static int idrValue = 0x7f0a03f9;
        public static int imageBank = 0x7f0a03fe;
        public static int imageExpired = 0x7f0a03ff;
        public static int imageHolder = 0x7f0a0400;
        public static int imagePay = 0x7f0a0403;
        public static int label = 0x7f0a051a;
        public static int labelBackground1 = 0x7f0a051b;
        public static int lastTotal = 0x7f0a0521;
        public static int lastTotalValue = 0x7f0a0522;
        public static int layoutEmailPhone = 0x7f0a0531;
        public static int layoutInfoUser = 0x7f0a0536;
        public static int layoutLogin = 0x7f0a053b;
        public static int line1 = 0x7f0a058f;
        public static int line2 = 0x7f0a0590;
        public static int list = 0x7f0a0599;
        public static int loading = 0x7f0a05b3;
        public static int loadpage = 0x7f0a05b5;
        public static int mainLayout = 0x7f0a05d0;
        public static int mainLayoutMaster = 0x7f0a05d1;
        public static int main_dokuWallet = 0x7f0a05d2;
        public static int main_frame = 0x7f0a05d3;
        public static int masterCardSercure = 0x7f0a05e4;
        public static int masterLayout = 0x7f0a05e5;
        public static int mobilePhoneTxt = 0x7f0a0628;
        public static int mobilePhoneValue = 0x7f0a0629;
        public static int passwordTxt = 0x7f0a06be;
        public static int passwordValue = 0x7f0a06bf;
        public static int pinText = 0x7f0a070c;
        public static int pinValue = 0x7f0a070d;
        public static int profilePic = 0x7f0a0821;
        public static int promoCode = 0x7f0a082a;
        public static int promoLayout = 0x7f0a082b;
        public static int promoLinear = 0x7f0a082c;
        public static int radioButton = 0x7f0a0850;
        public static int responLayout = 0x7f0a08be;
        public static int saldoLayout = 0x7f0a08e8;
        public static int saldoText = 0x7f0a08e9;
        public static int saldoWallet = 0x7f0a08ea;
        public static int secureLayout = 0x7f0a0902;
        public static int spinVoucher = 0x7f0a094f;
        public static int stateTxt = 0x7f0a0966;
        public static int stateValue = 0x7f0a0967;
        public static int testFB = 0x7f0a0a20;
        public static int text = 0x7f0a0a22;
        public static int textPay = 0x7f0a0a37;
        public static int textPayment = 0x7f0a0a38;
        public static int timeout = 0x7f0a0b3c;
        public static int title = 0x7f0a0b3d;
        public static int titleCC = 0x7f0a0b3f;
        public static int titleLabel = 0x7f0a0b43;
        public static int titleLabel2 = 0x7f0a0b44;
        public static int titleUser = 0x7f0a0b45;
        public static int toolbarTop = 0x7f0a0b4e;
        public static int toolbarValue = 0x7f0a0b4f;
        public static int totalTxt = 0x7f0a0b5d;
        public static int totalValue = 0x7f0a0b5e;
        public static int txtKodePromo = 0x7f0a0c5c;
        public static int txtVoucher = 0x7f0a0c5d;
        public static int validTxt = 0x7f0a0c6f;
        public static int validValue = 0x7f0a0c70;
        public static int visaImage = 0x7f0a0c90;
        public static int webView1 = 0x7f0a0cba;
        public static int webViewParent = 0x7f0a0cbb;
        public static int zipCodeTxt = 0x7f0a0cd0;
        public static int zipCodeValue = 0x7f0a0cd1;
    }

    public static final class layout {
        private layout() {}

        public static int cc_payment = 0x7f0d005f;
        public static int doku_cc_item = 0x7f0d008f;
        public static int doku_cc_payment = 0x7f0d0090;
        public static int doku_cc_unregister = 0x7f0d0091;
        public static int doku_wallet_login = 0x7f0d0092;
        public static int item_dropdown = 0x7f0d00c1;
        public static int main = 0x7f0d00f6;
        public static int main_dokuwallet = 0x7f0d00f7;
        public static int main_item = 0x7f0d00f8;
        public static int main_paychan = 0x7f0d00f9;
        public static int second_payment = 0x7f0d0183;
        public static int secure_layout = 0x7f0d0184;
        public static int session_timeout = 0x7f0d0188;
        public static int spinner_item = 0x7f0d0190;
        public static int wallet_payment = 0x7f0d01d1;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f12002f;
        public static int cc_not_valid = 0x7f1200e6;
        public static int error_field_required = 0x7f1201e7;
        public static int error_invalid_email = 0x7f1201e9;
        public static int error_invalid_format = 0x7f1201ea;
        public static int error_invalid_password = 0x7f1201eb;
        public static int error_invalid_phone_number = 0x7f1201ec;
        public static int pilih = 0x7f1203b9;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 0x7f13000e;
        public static int RadioButton = 0x7f130195;
    }
}
