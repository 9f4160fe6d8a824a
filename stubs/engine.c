/*
 * Stand-in for the game engine's native side, which can't be had here: it implements the
 * native methods of net.zalnetix.interfaces.IAPHelper by writing what each got to the Android
 * log under the tag "engine".
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *call, jstring key, const char *value)
{
	char line[512];
	const char *text = (*env)->GetStringUTFChars(env, key, NULL);
	snprintf(line, sizeof line, "%s %s%s", call, text, value);
	(*env)->ReleaseStringUTFChars(env, key, text);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "engine"),
			(*env)->NewStringUTF(env, line));
}

static void reportValue(JNIEnv *env, const char *call, jstring key, jint value)
{
	char text[16];
	snprintf(text, sizeof text, " %d", value);
	report(env, call, key, text);
}

JNIEXPORT void JNICALL Java_net_zalnetix_interfaces_IAPHelper_setMusicEnabled(JNIEnv *env, jobject self, jboolean enabled)
{
	reportValue(env, "setMusicEnabled", (*env)->NewStringUTF(env, "music"), enabled);
}

JNIEXPORT void JNICALL Java_net_zalnetix_interfaces_IAPHelper_iapStrategy(JNIEnv *env, jobject self, jstring key, jint value)
{
	reportValue(env, "iapStrategy", key, value);
}

JNIEXPORT void JNICALL Java_net_zalnetix_interfaces_IAPHelper_iapStrategyPercent(JNIEnv *env, jobject self, jstring key, jint percent)
{
	reportValue(env, "iapStrategyPercent", key, percent);
}

JNIEXPORT void JNICALL Java_net_zalnetix_interfaces_IAPHelper_buyProductOKCallBack(JNIEnv *env, jobject self, jstring productID)
{
	report(env, "buyProductOKCallBack", productID, "");
}

JNIEXPORT void JNICALL Java_net_zalnetix_interfaces_IAPHelper_buyProductFailCallBack(JNIEnv *env, jobject self, jstring productID)
{
	report(env, "buyProductFailCallBack", productID, "");
}

JNIEXPORT void JNICALL Java_net_zalnetix_interfaces_IAPHelper_buyProductCancelCallBack(JNIEnv *env, jobject self, jstring productID)
{
	report(env, "buyProductCancelCallBack", productID, "");
}
