// 替身服务器：代替 Minecraft 专用服务器、Forge 与 KubeJS 完成宿主的工作，不是真正的游戏，也不含模组逻辑。
package standin;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.script.BindingsEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 启动顺序与真实宿主相同：构造 @Mod 主类；读取类路径上每个 kubejs.plugins.txt，创建其中的插件并调用
 * registerBindings；在事件总线上投递 RegisterCommandsEvent 与 ServerStartingEvent。
 * 之后以一名在线的 OP 玩家（权限等级 4）的身份逐行执行输入，见 {@link #run}。
 */
public class StandInServer {

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final Map<String, Object> bindings = new LinkedHashMap<>();
    public final ServerPlayer player = new ServerPlayer();
    private int permissionLevel = 4;

    public StandInServer(String modClass) throws ReflectiveOperationException, IOException {
        Class<?> mod = Class.forName(modClass);
        if (!mod.isAnnotationPresent(Mod.class)) {
            throw new IllegalArgumentException(modClass + " is not annotated with @Mod");
        }
        mod.getConstructor().newInstance();
        for (URL url : Collections.list(getClass().getClassLoader().getResources("kubejs.plugins.txt"))) {
            try (InputStream in = url.openStream()) {
                for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                    if (!line.isBlank() && !line.trim().startsWith("#")) {
                        KubeJSPlugin plugin = (KubeJSPlugin) Class.forName(line.trim()).getConstructor().newInstance();
                        plugin.registerBindings(new BindingsEvent(bindings));
                    }
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    /**
     * 执行一行输入，返回回传的消息：
     * <ul>
     *   <li>{@code equip <head|chest|legs|feet> [物品ID]}：穿上该物品；省略物品ID则清空该槽</li>
     *   <li>{@code op <等级>}：设置玩家权限等级</li>
     *   <li>{@code tab <部分指令>}：最后一个词的补全</li>
     *   <li>{@code 绑定名.方法 [参数…]}：像 KubeJS 脚本那样调用绑定对象的方法，参数为字符串，{@code player} 表示玩家，
     *       {@code [a,b]} 为脚本数组，{@code function(b){b.方法(a);…}} 为脚本函数（参数中不含空格）</li>
     *   <li>其余（可带 /）：以该玩家身份交给指令树执行</li>
     * </ul>
     */
    public List<String> run(String line) {
        List<String> out = new ArrayList<>();
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].equals("equip")) {
                EquipmentSlot slot = EquipmentSlot.valueOf(words[1].toUpperCase(Locale.ROOT));
                player.equip(slot, words.length > 2
                        ? new ItemStack(ForgeRegistries.ITEMS.get(new ResourceLocation(words[2]))) : ItemStack.EMPTY);
            } else if (words[0].equals("op")) {
                permissionLevel = Integer.parseInt(words[1]);
            } else if (words[0].equals("tab")) {
                out.addAll(dispatcher.complete(stripSlash(line.stripLeading().substring(3).stripLeading()), source(out)));
            } else if (words[0].contains(".") && bindings.containsKey(words[0].substring(0, words[0].indexOf('.')))) {
                call(words, out);
            } else {
                dispatcher.execute(stripSlash(line.trim()), source(out));
            }
        } catch (CommandSyntaxException e) {
            out.add(e.getMessage());
        } catch (InvocationTargetException e) {
            out.add(e.getCause().toString());
        } catch (RuntimeException | ReflectiveOperationException e) {
            out.add(e.toString());
        }
        return out;
    }

    private CommandSourceStack source(List<String> out) {
        return new CommandSourceStack(player, permissionLevel, message -> out.add(message.text()));
    }

    private static String stripSlash(String command) {
        return command.startsWith("/") ? command.substring(1) : command;
    }

    /** 调用绑定对象上名字与参数个数相符的方法，数组逐个元素输出 */
    private void call(String[] words, List<String> out) throws ReflectiveOperationException {
        Object target = bindings.get(words[0].substring(0, words[0].indexOf('.')));
        String name = words[0].substring(words[0].indexOf('.') + 1);
        Object[] args = Arrays.stream(words, 1, words.length).map(w -> w.equals("player") ? player : w).toArray();
        // Takes the first public method with this name and argument count; Rhino, which KubeJS
        // runs scripts on, also weighs argument types when choosing among overloads.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                for (int i = 0; i < args.length; i++) {
                    args[i] = toJava(args[i], method.getParameterTypes()[i]);
                }
                Object result = method.invoke(target, args);
                if (result != null && result.getClass().isArray()) {
                    for (int i = 0; i < Array.getLength(result); i++) {
                        out.add(String.valueOf(Array.get(result, i)));
                    }
                } else if (method.getReturnType() != void.class) {
                    out.add(String.valueOf(result));
                }
                return;
            }
        }
        throw new NoSuchMethodException(words[0] + " with " + args.length + " argument(s)");
    }

    /**
     * 像 KubeJS 那样把脚本值交给 Java 参数：脚本数组是一个列表，参数为 String[] 时才转成数组；
     * 脚本函数只在参数为接口时包成该接口，否则原样传入；单个字符串可传给 String... 参数。
     */
    private static Object toJava(Object value, Class<?> type) {
        if (value instanceof String word && word.startsWith("[") && word.endsWith("]")) {
            value = List.of(word.substring(1, word.length() - 1).split(","));
        } else if (value instanceof String word && word.startsWith("function(")) {
            value = new ScriptFunction(word.substring(word.indexOf('{') + 1, word.lastIndexOf('}')));
        }
        if (value instanceof List<?> list && type == String[].class) {
            return list.toArray(new String[0]);
        } else if (value instanceof String word && type == String[].class) {
            return new String[]{word};
        } else if (value instanceof ScriptFunction function && type.isInterface()) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
                    method.getDeclaringClass() == Object.class ? method.invoke(function, args) : function.call(args[0]));
        }
        return value;
    }

    /** 脚本函数：对第一个参数依次执行 {@code b.方法(参数)} 语句，以分号分隔 */
    private record ScriptFunction(String body) {
        /**
         * Handles only one-argument method calls with the quotes stripped, while KubeJS evaluates
         * real JavaScript.
         */
        Object call(Object target) throws ReflectiveOperationException {
            for (String statement : body.split(";")) {
                String name = statement.substring(statement.indexOf('.') + 1, statement.indexOf('('));
                String arg = statement.substring(statement.indexOf('(') + 1, statement.lastIndexOf(')')).replace("\"", "");
                Method method = Arrays.stream(target.getClass().getMethods())
                        .filter(m -> m.getName().equals(name) && m.getParameterCount() == 1).findFirst()
                        .orElseThrow(() -> new NoSuchMethodException(name));
                method.invoke(target, toJava(arg, method.getParameterTypes()[0]));
            }
            return null;
        }
    }

    /** 参数：@Mod 主类名。从标准输入逐行读取直到结束。 */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                server.run(line).forEach(System.out::println);
            }
        }
    }
}
