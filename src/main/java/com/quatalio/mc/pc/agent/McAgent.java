/*
 * Java agent entry point. The load-time (premain) and attach-time (agentmain) forms all end in the
 * two-argument premain. That method initialises the game API and loads the native MCGameAssist
 * library. Only if the load succeeds does it register a transformer: the plain one for the normal
 * game type, otherwise the Forge one.
 */
package com.quatalio.mc.pc.agent;

import com.quatalio.mc.pc.ForgeMCTransformer;
import com.quatalio.mc.pc.MCGameType;
import com.quatalio.mc.pc.MCLogger;
import com.quatalio.mc.pc.PureMCTransformer;

import java.lang.instrument.Instrumentation;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.McGameAPI;

public class McAgent {
    public static void premain(String agentArgs) {
        premain(agentArgs, null);
    }

    public static void premain(String agentArgs, Instrumentation inst) {
        MCLogger.info("premain");
        // 32 or 64 bit?
        int i = 0;
        // The properties are tried in order, and the first value containing "64" ends the loop;
        // for example, sun.arch.data.model of "64" stops at the first entry.
        String[] propertys = new String[] { "sun.arch.data.model", "com.ibm.vm.bitmode", "os.arch" };
        boolean is64 = false;
        while(true) {
            MCLogger.info(" while(true)");
            if (i >= propertys.length)
                break;

            String value;
            if ((value = System.getProperty(propertys[i])) != null) {
                if (value.contains("64")) {
                    is64 = true;
                    break;
                }
            }

            ++i;
        }

        McGameAPI.init();

        String dllName = "MCGameAssist";
        try{
            MCLogger.info("System.loadLibrary(dllName)");
            // The name is resolved through java.library.path with the platform's prefix and suffix
            // added, for example MCGameAssist.dll on Windows.
            System.loadLibrary(dllName);
        }catch (Exception | UnsatisfiedLinkError e){

            // On load failure the agent returns without adding any transformer, so classes load
            // unmodified.
            return;
        }

        //pureMC
        if(McGameAPI.getMcGamerType() == MCGameType.MC_GAME_TYPE_NORMAL)
            inst.addTransformer(new PureMCTransformer());
        else
            inst.addTransformer(new ForgeMCTransformer());
    }
    public static void agentmain(String agentArgs, Instrumentation inst) {
        MCLogger.info("agentmain");
        // Attach-time loading reuses the same setup path as load-time loading.
        premain(agentArgs, inst);
    }

    public static void agentmain(String agentArgs) {
        MCLogger.info("agentmain 2");
        premain(agentArgs);
    }
}
