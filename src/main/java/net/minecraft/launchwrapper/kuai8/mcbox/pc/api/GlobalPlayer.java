/*
 * Keeps a reference to the current player's entity object and class, but only once a passed-in
 * entity's nickname, parsed from its toString text, equals the nickname McGameAPI reports.
 * Teleport and position calls then work through reflection, using method and field names the
 * caller supplies, and are no-ops or return null until that match has happened. McGameAPI's leave
 * handling clears the stored player with reset. It also uses the local flag, which loginGame sets.
 */
package net.minecraft.launchwrapper.kuai8.mcbox.pc.api;

import com.quatalio.mc.pc.MCLogger;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlobalPlayer {
    /**
     * Set only by setEntityPlayerMPObj and cleared by reset; while either field is null, every
     * reflective call below does nothing or returns null.
     */
    private static Object entityPlayerMPObj = null;
    private static Class entityPlayerMPClass = null;

    /**
     * True when the last login string began with "local:"; McGameAPI.leaveGame compares it against
     * the mode it is given.
     */
    private static boolean m_local = false;
    public static void setLocal(boolean local){
        m_local = local;
    }
    public static boolean getLocal(){
        return m_local;
    }

    public static void setEntityPlayerMPObj(Object obj, Class c) {
        MCLogger.info(Thread.currentThread().getStackTrace()[1].getMethodName());
        // Entities whose parsed name differs are ignored, and a failed parse gives "", which never
        // equals a non-empty name; playerInited fires on every matching call.
        String playerName = getPlayerInGameNickname(obj);
        String myName = McGameAPI.getCurrentPlayerNickname();
        if (playerName != null && myName != null && playerName.equals(myName)) {
            entityPlayerMPObj = obj;
            entityPlayerMPClass = c;
            McGameAPI.playerInited();
        }
    }

    public static void playerTeleport(String methodName, double x, double y, double z) {
        if (entityPlayerMPObj == null || entityPlayerMPClass == null) {
            return;
        }

        try {
            // getMethod finds only public methods, including inherited ones; any lookup or
            // invocation failure is printed and swallowed.
            entityPlayerMPClass.getMethod(methodName, new Class[]{Double.TYPE, Double.TYPE, Double.TYPE}).invoke(entityPlayerMPObj, x, y, z);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First invokes the setter with a null argument typed as the domainName class, loaded without
     * initialization through GlobalInject's loader; this step is skipped when no loader is set,
     * and its failure doesn't stop the teleport.
     */
    public static void playerTeleport(String methodName, double x, double y, double z, String setterName, String domainName) {
        if (entityPlayerMPObj == null || entityPlayerMPClass == null) {
            return;
        }

        try {
            if (GlobalInject.getAppClassLoader() != null) {
                Class domainClass = Class.forName(domainName, false, GlobalInject.getAppClassLoader());
                entityPlayerMPClass.getMethod(setterName, new Class[]{domainClass}).invoke(entityPlayerMPObj, new Object[]{null});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            entityPlayerMPClass.getMethod(methodName, new Class[]{Double.TYPE, Double.TYPE, Double.TYPE}).invoke(entityPlayerMPObj, x, y, z);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Reads three public double fields by the given names; any missing field or access failure
     * prints the error and returns null.
     */
    public static double[] getPlayerCurrentPosition(String xf, String yf, String zf) {
        if (entityPlayerMPObj == null || entityPlayerMPClass == null) {
            return null;
        }

        try {
            Field fx = entityPlayerMPClass.getField(xf);
            Field fy = entityPlayerMPClass.getField(yf);
            Field fz = entityPlayerMPClass.getField(zf);

            double x = fx.getDouble(entityPlayerMPObj);
            double y = fy.getDouble(entityPlayerMPObj);
            double z = fz.getDouble(entityPlayerMPObj);

            return new double[]{x, y, z};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getPlayerCurrentWorldName() {
        if (entityPlayerMPObj==null)
            return null;

        String obj = entityPlayerMPObj.toString();
        // extract the worldname. like: (ClientPlayerEntity['<name>'/6, l='MpServer', x=-779.49, y=61.00, z=1127.50])
        Pattern regCode = Pattern.compile("^(\\w*)?\\[(.*)\\]");
        Matcher matcher = regCode.matcher(obj);
        // group(2) is the text inside the outermost brackets; the second comma-separated piece,
        // e.g. " l='MpServer'", yields MpServer between its first and last quotes.
        if (matcher.find()) {
            try {
                obj = matcher.group(2);
                String info = obj.split(",")[1];
                return info.substring(info.indexOf("'") + 1, info.lastIndexOf("'"));

            } catch (Exception e) {
                // A missing second piece, or quotes absent so the substring bounds fall out of
                // range, gives the placeholder, as does text that fails the pattern.
                return "~NULL~";
            }
        }

        return "~NULL~";

    }

    /**
     * Same parsing as the world name but takes the first piece; returns null only for null input
     * and "" whenever the pattern or quotes don't fit.
     */
    public static String getPlayerInGameNickname(Object obj){
        if (obj==null)
            return null;

        String rawStr = obj.toString();
        // extract the nickname. like: (ClientPlayerEntity['<name>'/6, l='MpServer', x=-779.49, y=61.00, z=1127.50])
        Pattern regCode = Pattern.compile("^(\\w*)?\\[(.*)\\]");
        Matcher matcher = regCode.matcher(rawStr);
        if (matcher.find()) {
            try {
                rawStr = matcher.group(2);
                String info = rawStr.split(",")[0];
                return info.substring(info.indexOf("'") + 1, info.lastIndexOf("'"));

            } catch (Exception e) {
                return "";
            }
        }

        return "";
    }

    /**
     * The local flag is left as it is.
     */
    public static void reset() {
        entityPlayerMPObj = null;
        entityPlayerMPClass = null;
    }
}
