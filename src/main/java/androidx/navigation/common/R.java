package androidx.navigation.common;

public final class R {

	private R() {
	}

	public final static class attr {

		private attr() {
		}

		public static int action = 0x7f030002;
		public static int argType = 0x7f03003b;
		public static int destination = 0x7f03015d;
		public static int enterAnim = 0x7f030199;
		public static int exitAnim = 0x7f0301a2;
		public static int launchSingleTop = 0x7f030255;
		public static int mimeType = 0x7f030368;
		public static int nullable = 0x7f0303c0;
		public static int popEnterAnim = 0x7f0303ec;
		public static int popExitAnim = 0x7f0303ed;
		public static int popUpTo = 0x7f0303ee;
		public static int popUpToInclusive = 0x7f0303ef;
		public static int popUpToSaveState = 0x7f0303f0;
		public static int restoreState = 0x7f030412;
		public static int route = 0x7f030418;
		public static int startDestination = 0x7f030453;
		public static int uri = 0x7f030527;
	}

	public final static class styleable {

		private styleable() {
		}

		public static int NavAction_android_id = 0x00000000;
		public static int NavAction_destination = 0x00000001;
		public static int NavAction_enterAnim = 0x00000002;
		public static int NavAction_exitAnim = 0x00000003;
		public static int NavAction_launchSingleTop = 0x00000004;
		public static int NavAction_popEnterAnim = 0x00000005;
		public static int NavAction_popExitAnim = 0x00000006;
		public static int NavAction_popUpTo = 0x00000007;
		public static int NavAction_popUpToInclusive = 0x00000008;
		public static int NavAction_popUpToSaveState = 0x00000009;
		public static int NavAction_restoreState = 0x0000000a;
		public static int NavArgument_android_defaultValue = 0x00000001;
		public static int NavArgument_android_name = 0x00000000;
		public static int NavArgument_argType = 0x00000002;
		public static int NavArgument_nullable = 0x00000003;
		public static int NavDeepLink_action = 0x00000001;
		public static int NavDeepLink_android_autoVerify = 0x00000000;
		public static int NavDeepLink_mimeType = 0x00000002;
		public static int NavDeepLink_uri = 0x00000003;
		public static int NavGraphNavigator_startDestination = 0x00000000;
		public static int Navigator_android_id = 0x00000001;
		public static int Navigator_android_label = 0x00000000;
		public static int Navigator_route = 0x00000002;
		public static int[] NavAction = {
				0x010100d0,
				0x7f03015d, 0x7f030199, 0x7f0301a2, 0x7f030255,
				0x7f0303ec, 0x7f0303ed, 0x7f0303ee, 0x7f0303ef,
				0x7f0303f0, 0x7f030412
		};
		public static int[] NavArgument = {
				0x01010003, 0x010101ed, 0x7f03003b, 0x7f0303c0
		};
		public static int[] NavDeepLink = {
				0x010104ee, 0x7f030002, 0x7f030368, 0x7f030527
		};
		public static int[] NavGraphNavigator = {
				0x7f030453
		};
		public static int[] Navigator = {
				0x01010001, 0x010100d0, 0x7f030418
		};
	}
}
