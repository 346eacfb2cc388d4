/*
 * Stand-in for the launcher's native library MCGameAssist, which is not part of this project.
 * The launcher's settings are read at each call from the game JVM's system properties
 * (mcgameassist.version, .invincible, .keepInventory, .nickname, .teleport), and its reports are
 * printed to standard output. When mcgameassist.teleport is "x,y,z", playerInited does the
 * launcher's part through NativeC2JAPI: position, teleport, position again, world name.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
}

/* Prints the text of a Java string, or null. */
static void printString(JNIEnv *env, jstring value) {
    if (value == NULL) {
        printf("null");
        return;
    }
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    printf("%s", text);
    (*env)->ReleaseStringUTFChars(env, value, text);
}

static void report(JNIEnv *env, const char *what, jstring value) {
    printf("MCGameAssist: %s ", what);
    printString(env, value);
    printf("\n");
    fflush(stdout);
}

static jint intProperty(JNIEnv *env, const char *name) {
    jstring value = property(env, name);
    if (value == NULL)
        return 0;
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    jint result = atoi(text);
    (*env)->ReleaseStringUTFChars(env, value, text);
    return result;
}

static void reportPosition(JNIEnv *env, jclass api) {
    jmethodID get = (*env)->GetStaticMethodID(env, api, "getPlayerCurrentPosition", "()[D");
    jdoubleArray position = (jdoubleArray) (*env)->CallStaticObjectMethod(env, api, get);
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, string, "valueOf", "(D)Ljava/lang/String;");
    printf("MCGameAssist: position");
    if (position == NULL)
        printf(" null");
    for (int i = 0; position != NULL && i < 3; i++) {
        jdouble value;
        (*env)->GetDoubleArrayRegion(env, position, i, 1, &value);
        printf(" ");
        printString(env, (jstring) (*env)->CallStaticObjectMethod(env, string, valueOf, value));
    }
    printf("\n");
    fflush(stdout);
}

JNIEXPORT jint JNICALL Java_com_quatalio_mc_pc_natives_NativeJ2CAPI_getMcGameVersion(JNIEnv *env, jclass cls) {
    return intProperty(env, "mcgameassist.version");
}

JNIEXPORT jint JNICALL Java_com_quatalio_mc_pc_natives_NativeJ2CAPI_getIsOpenDeathNotFall(JNIEnv *env, jclass cls) {
    return intProperty(env, "mcgameassist.keepInventory");
}

JNIEXPORT jint JNICALL Java_com_quatalio_mc_pc_natives_NativeJ2CAPI_getIsOpenInvincible(JNIEnv *env, jclass cls) {
    return intProperty(env, "mcgameassist.invincible");
}

JNIEXPORT void JNICALL Java_com_quatalio_mc_pc_natives_NativeJ2CAPI_loginGame(JNIEnv *env, jclass cls, jstring address) {
    report(env, "loginGame", address);
}

JNIEXPORT void JNICALL Java_com_quatalio_mc_pc_natives_NativeJ2CAPI_leaveGame(JNIEnv *env, jclass cls) {
    printf("MCGameAssist: leaveGame\n");
    fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_quatalio_mc_pc_natives_NativeJ2CAPI_playerInited(JNIEnv *env, jclass cls) {
    printf("MCGameAssist: playerInited\n");
    fflush(stdout);
    jstring teleport = property(env, "mcgameassist.teleport");
    if (teleport == NULL)
        return;
    const char *text = (*env)->GetStringUTFChars(env, teleport, NULL);
    double x, y, z;
    int parsed = sscanf(text, "%lf,%lf,%lf", &x, &y, &z);
    (*env)->ReleaseStringUTFChars(env, teleport, text);
    if (parsed != 3)
        return;
    jclass api = (*env)->FindClass(env, "com/quatalio/mc/pc/natives/NativeC2JAPI");
    reportPosition(env, api);
    (*env)->CallStaticVoidMethod(env, api, (*env)->GetStaticMethodID(env, api, "playerTeleport", "(DDD)V"), x, y, z);
    reportPosition(env, api);
    jmethodID world = (*env)->GetStaticMethodID(env, api, "getPlayerCurrentWorldName", "()Ljava/lang/String;");
    report(env, "world", (jstring) (*env)->CallStaticObjectMethod(env, api, world));
}

JNIEXPORT jstring JNICALL Java_com_quatalio_mc_pc_natives_NativeJ2CAPI_getCurrentPlayerNickname(JNIEnv *env, jclass cls) {
    return property(env, "mcgameassist.nickname");
}
