package com.yandex.pay.inapps.feature.splitview;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ypay_bg_split_delimeter = 2131231797;
        public static int ypay_bg_split_progress_step = 2131231798;
        public static int ypay_ic_plus = 2131231885;

        private drawable() {
        }
    }

    public static final class id {
        public static int ypayAmount = 2131363252;
        public static int ypayAnnotation = 2131363254;
        public static int ypayAnnotationTags = 2131363255;
        public static int ypayBottomBarrier = 2131363271;
        public static int ypayControllersBarrier = 2131363347;
        public static int ypayDelimiter = 2131363351;
        public static int ypayExpandDescription = 2131363361;
        public static int ypayItemBackground = 2131363382;
        public static int ypayItemTitleText = 2131363389;
        public static int ypayPaymentIncreasedHint = 2131363422;
        public static int ypayProgressDate = 2131363433;
        public static int ypayProgressIndicator = 2131363434;
        public static int ypayProgressView = 2131363435;
        public static int ypaySplitInfo = 2131363467;
        public static int ypaySplitItemRadio = 2131363468;
        public static int ypaySplitLogo = 2131363469;
        public static int ypaySplitPlans = 2131363470;
        public static int ypaySplitPlansBackground = 2131363471;
        public static int ypaySplitSwitch = 2131363472;
        public static int ypaySplitTitle = 2131363473;
        public static int ypaySplitTitleSubtitle = 2131363474;
        public static int ypaySplitViewDiscountTitle = 2131363475;

        private id() {
        }
    }

    public static final class layout {
        public static int ypay_view_split = 2131558976;
        public static int ypay_view_split_item = 2131558977;
        public static int ypay_view_split_progress_item = 2131558978;
        public static int ypay_view_split_result = 2131558979;

        private layout() {
        }
    }
}
