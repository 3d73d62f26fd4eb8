// Runs after compiling (pom.xml, process-classes). BaseNatureActivity finds its binding's static
// inflate(LayoutInflater) by a hidden name that this build does not decode; the Kotlin bindings carry
// that name with @JvmName, which Java cannot declare. This gives each Java view binding in the named
// class folders a static method of that name that calls its inflate(LayoutInflater).
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import jdk.internal.org.objectweb.asm.ClassReader;
import jdk.internal.org.objectweb.asm.ClassWriter;
import jdk.internal.org.objectweb.asm.MethodVisitor;
import jdk.internal.org.objectweb.asm.Opcodes;
import jdk.internal.org.objectweb.asm.tree.ClassNode;
import jdk.internal.org.objectweb.asm.tree.MethodNode;

public class InflateAlias {
    static final String NAME = "XVteWVNMVA==";

    public static void main(String[] args) throws IOException {
        Path classes = Path.of(args[0]);
        for (int i = 1; i < args.length; i++) {
            Path dir = classes.resolve(args[i]);
            if (!Files.isDirectory(dir)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.list(dir)) {
                files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : files) alias(file);
        }
    }

    static void alias(Path file) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(file)).accept(node, 0);
        if (!node.interfaces.contains("androidx/viewbinding/ViewBinding")) return;
        String desc = "(Landroid/view/LayoutInflater;)L" + node.name + ";";
        boolean hasInflate = false;
        for (MethodNode m : node.methods) {
            if (m.name.equals(NAME)) return;
            hasInflate |= m.name.equals("inflate") && m.desc.equals(desc) && (m.access & Opcodes.ACC_STATIC) != 0;
        }
        if (!hasInflate) return;
        MethodVisitor mv = node.visitMethod(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC, NAME, desc, null, null);
        mv.visitCode();
        mv.visitVarInsn(Opcodes.ALOAD, 0);
        mv.visitMethodInsn(Opcodes.INVOKESTATIC, node.name, "inflate", desc, false);
        mv.visitInsn(Opcodes.ARETURN);
        mv.visitMaxs(1, 1);
        mv.visitEnd();
        ClassWriter writer = new ClassWriter(0);
        node.accept(writer);
        Files.write(file, writer.toByteArray());
    }
}
