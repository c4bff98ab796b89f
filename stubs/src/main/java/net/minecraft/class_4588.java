package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Stand-in for the game's vertex consumer, and so for the renderer: it draws nothing and records
 * every vertex (position through the matrix, colour, normal, line width) for the host to read.
 */
public class class_4588 {
    public final List<Vertex> vertices = new ArrayList<>();

    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        vertices.add(new Vertex(matrix.transformPosition(new Vector3f(x, y, z))));
        return this;
    }

    public class_4588 method_22915(float r, float g, float b, float a) {
        last().color = new Vector4f(r, g, b, a);
        return this;
    }

    public class_4588 method_22914(float nx, float ny, float nz) {
        last().normal = new Vector3f(nx, ny, nz);
        return this;
    }

    public class_4588 method_75298(float width) {
        last().lineWidth = width;
        return this;
    }

    private Vertex last() {
        return vertices.get(vertices.size() - 1);
    }

    public static final class Vertex {
        public final Vector3f position;
        public Vector4f color;
        public Vector3f normal;
        public float lineWidth;

        Vertex(Vector3f position) {
            this.position = position;
        }
    }
}
