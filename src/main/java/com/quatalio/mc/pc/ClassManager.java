/*
 * Shared helpers for the bytecode hooks. It sets up a per-name logger that writes to a file and
 * the console through MCFormatter. It builds a bridge once, choosing it by the game type McGameAPI
 * reports. It converts between class bytes and ASM ClassNode trees. Version classes parse bytes
 * with parserClass, edit the tree in place, then write it back with one of the saveClass
 * overloads.
 */
package com.quatalio.mc.pc;

import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.minecraft.launchwrapper.kuai8.mcbox.pc.api.McGameAPI;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.ClassNode;

public final class ClassManager {
	private Logger logger;
	private String logPath;
	private String loggerName;
	public final String logPrefix;
	
	/**
	 * Sends the message to the logger's handlers and also prints it to standard output.
	 */
	public void info(String s){
			logger.info(s);
			System.out.println(s);
	}
	public ClassManager(String name,String prefix,String filename)
	{
		logger = Logger.getLogger(name);
		loggerName = name;
		logPrefix = prefix;
		logPath = filename;
		AddHandler();
	}
	
	/**
	 * Logger.getLogger returns the same instance for the same name, so existing handlers are
	 * removed and closed first to avoid stacking duplicates. A file handler (append false, so it
	 * overwrites) and a console handler then share one formatter. If the file cannot be opened, a
	 * warning is logged and the console handler is still added.
	 */
	private void AddHandler()
	{
		logger.setUseParentHandlers(false);
		Handler[] handlers = logger.getHandlers();
		for (Handler h : handlers)
		{
			logger.removeHandler(h);
			h.close();
		}
		
		MCFormatter mcFormater=new MCFormatter(this);
		
		try {
			FileHandler fileHandler=new FileHandler(logPath, false);
			fileHandler.setFormatter(mcFormater);
	        logger.addHandler(fileHandler);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Failed to log " + loggerName + " to " + logPath, e);
		}
		
		try {
			ConsoleHandler consoleHandler=new ConsoleHandler();
			consoleHandler.setFormatter(mcFormater);
			logger.addHandler( consoleHandler);
		} catch (Exception e) {
			logger.log(Level.WARNING, "Failed to log " + loggerName + " to " + logPath, e);
		}
	}
	
	/**
	 * Shared by all callers and set on the first request.
	 */
	private static ITransformInterfaceBridge bridge=null;
	
	/**
	 * Returns PureMC when McGameAPI reports MC_GAME_TYPE_NORMAL and ForgeMC for any other type.
	 * The game type is read only on the first call; later calls return the cached bridge.
	 */
	public static ITransformInterfaceBridge getTransformInterface(){
		
		if(bridge==null)
		{
			if(McGameAPI.getMcGamerType()==MCGameType.MC_GAME_TYPE_NORMAL)
			{
				bridge=new PureMC();
			}
			else
			{
				bridge=new ForgeMC();
			}	
		}
		
		return bridge;
	}
	
	/**
	 * Flags 0 keep debug info and frames in the tree, so the last nodes of a method can include
	 * labels after RETURN.
	 */
	public static ClassNode parserClass(byte[] b){
		ClassReader classReader = new ClassReader(b);  
		ClassNode node = new ClassNode();
		classReader.accept(node, 0);		 
		
		return node;
	}

	/**
	 * ClassWriter(0) takes maxStack, maxLocals and frames from the node as they stand, which is
	 * why some hooks raise maxStack themselves.
	 */
	public static byte[] saveClass(ClassNode classNode){
		ClassWriter classWriter = new ClassWriter(0);
		classNode.accept(classWriter);
		return classWriter.toByteArray();
		
	}
	
	/**
	 * Works like the one-argument form, but if writing throws it returns the caller's untouched
	 * bytes, so the class loads unmodified.
	 */
	public static byte[] saveClass(ClassNode classNode,byte[] defaultClassbuf){
		ClassWriter classWriter = new ClassWriter(0);
		try {
			classNode.accept(classWriter);
			return classWriter.toByteArray();
		} catch (Exception e) {
			new StringBuilder("字节码转换异常。。。。。。").append(e.toString());
			MCLogger.b();
			return defaultClassbuf;
		}	
	}
	
	/**
	 * Decides by whether Class.forName can find the launchwrapper Launch class.
	 */
	public static boolean IsForge(){
		try {
			Class.forName("net.minecraft.launchwrapper.Launch");
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
		
	}
	
}
