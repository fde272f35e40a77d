/*
 * Stand-in for the native library "secrets" that com/zaltetro/Secrets.kt loads (libsecrets.so, not in the tree).
 * Its values are kept out of the source on purpose, so this holds none: each function returns what a setting gives,
 * the JVM system property "secrets.<function name>" (e.g. secrets.getOauthClientSecretProd), else the environment
 * variable "SECRETS_<function name>", else the empty string. The package-name argument is not used.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    char key[128];
    snprintf(key, sizeof key, "secrets.%s", name);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, key));
    if (value != NULL) return value;
    snprintf(key, sizeof key, "SECRETS_%s", name);
    const char *fromEnv = getenv(key);
    return (*env)->NewStringUTF(env, fromEnv != NULL ? fromEnv : "");
}

#define SECRET(name) \
    JNIEXPORT jstring JNICALL Java_com_zaltetro_Secrets_##name(JNIEnv *env, jobject self, jstring packageName) { \
        return setting(env, #name); \
    }

SECRET(getOauthClientSecretDebug)
SECRET(getOauthClientSecretPreProd)
SECRET(getOauthClientSecretStaging)
SECRET(getOauthClientSecretProd)
SECRET(getTransmitActionSecretNonProd)
SECRET(getTransmitActionSecretProd)
SECRET(getBlueshiftSecretDebug)
SECRET(getBlueshiftSecretPreProd)
SECRET(getBlueshiftSecretStaging)
SECRET(getBlueshiftSecretProd)
SECRET(getTUTruValidateDebug)
SECRET(getTUTruValidatePreProd)
SECRET(getTUTruValidateStaging)
SECRET(getTUTruValidateProd)
SECRET(getAppsFlyerDevSecret)
SECRET(getSplitSecretStaging)
SECRET(getSplitSecretPreProd)
SECRET(getSplitSecretProd)
SECRET(getSplitSecretDebug)
