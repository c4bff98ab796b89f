/*
 * Draws boxes bounded by min and max corners for the RenderPort interface, as solid faces or as
 * twelve outline edges, by writing vertices into a caller-supplied consumer. Both public methods
 * cast their untyped arguments, read the position and normal matrices once, unpack the ARGB color
 * into float channels and narrow coordinates to float. drawFilledBox emits four vertices per face
 * through addFilledVertex; drawOutlineBox emits two per edge through drawEdge and
 * addOutlineVertex, which also send a normal and a width. No state is kept between calls.
 */
package com.galrifen.hitbox.infrastructure;

import com.galrifen.hitbox.core.ports.RenderPort;

import net.minecraft.class_4587;
import net.minecraft.class_4588;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class MinecraftRenderAdapter implements RenderPort {

    /**
     * Emits 24 vertices, four per face. By the right-hand rule each face's corner order points at
     * its normal argument, e.g. bottom x1z1, x2z1, x2z2, x1z2 gives (1,0,0)×(0,0,1) = (0,-1,0), so
     * every face winds the same way seen from outside; keep each face's four corners together and
     * in this perimeter order when editing.
     */
    @Override
    public void drawFilledBox(Object matrixStack, Object vertexConsumer, double minX, double minY, double minZ, double maxX, double maxY, double maxZ, int color) {
        // The port takes Object, so the types are only checked here: any other argument throws
        // ClassCastException before a vertex is written.
        class_4587 ms = (class_4587) matrixStack;
        class_4588 vc = (class_4588) vertexConsumer;
        
        // Read once and reused for every vertex, so the whole box uses the transform current when
        // the method is called.
        Matrix4f posMatrix = ms.method_23760().method_23761();
        Matrix3f normalMatrix = ms.method_23760().method_23762();

        // Color is packed as alpha, red, green, blue from high byte to low; & 255 strips the sign
        // bits that >> copies in for negative ints, so 0x80FF0000 gives a=128/255≈0.50, r=1, g=0,
        // b=0.
        float a = ((color >> 24) & 255) / 255f;
        float r = ((color >> 16) & 255) / 255f;
        float g = ((color >> 8) & 255) / 255f;
        float b = (color & 255) / 255f;

        // Narrowed once because every vertex call takes floats; min and max are used as given,
        // with no swap if a min exceeds its max.
        float x1 = (float) minX, y1 = (float) minY, z1 = (float) minZ;
        float x2 = (float) maxX, y2 = (float) maxY, z2 = (float) maxZ;

        // Bottom
        addFilledVertex(vc, posMatrix, normalMatrix, x1, y1, z1, r, g, b, a, 0f, -1f, 0f);
        addFilledVertex(vc, posMatrix, normalMatrix, x2, y1, z1, r, g, b, a, 0f, -1f, 0f);
        addFilledVertex(vc, posMatrix, normalMatrix, x2, y1, z2, r, g, b, a, 0f, -1f, 0f);
        addFilledVertex(vc, posMatrix, normalMatrix, x1, y1, z2, r, g, b, a, 0f, -1f, 0f);
        // Top
        addFilledVertex(vc, posMatrix, normalMatrix, x1, y2, z1, r, g, b, a, 0f, 1f, 0f);
        addFilledVertex(vc, posMatrix, normalMatrix, x1, y2, z2, r, g, b, a, 0f, 1f, 0f);
        addFilledVertex(vc, posMatrix, normalMatrix, x2, y2, z2, r, g, b, a, 0f, 1f, 0f);
        addFilledVertex(vc, posMatrix, normalMatrix, x2, y2, z1, r, g, b, a, 0f, 1f, 0f);
        // North
        addFilledVertex(vc, posMatrix, normalMatrix, x1, y1, z1, r, g, b, a, 0f, 0f, -1f);
        addFilledVertex(vc, posMatrix, normalMatrix, x1, y2, z1, r, g, b, a, 0f, 0f, -1f);
        addFilledVertex(vc, posMatrix, normalMatrix, x2, y2, z1, r, g, b, a, 0f, 0f, -1f);
        addFilledVertex(vc, posMatrix, normalMatrix, x2, y1, z1, r, g, b, a, 0f, 0f, -1f);
        // South
        addFilledVertex(vc, posMatrix, normalMatrix, x1, y1, z2, r, g, b, a, 0f, 0f, 1f);
        addFilledVertex(vc, posMatrix, normalMatrix, x2, y1, z2, r, g, b, a, 0f, 0f, 1f);
        addFilledVertex(vc, posMatrix, normalMatrix, x2, y2, z2, r, g, b, a, 0f, 0f, 1f);
        addFilledVertex(vc, posMatrix, normalMatrix, x1, y2, z2, r, g, b, a, 0f, 0f, 1f);
        // West
        addFilledVertex(vc, posMatrix, normalMatrix, x1, y1, z1, r, g, b, a, -1f, 0f, 0f);
        addFilledVertex(vc, posMatrix, normalMatrix, x1, y1, z2, r, g, b, a, -1f, 0f, 0f);
        addFilledVertex(vc, posMatrix, normalMatrix, x1, y2, z2, r, g, b, a, -1f, 0f, 0f);
        addFilledVertex(vc, posMatrix, normalMatrix, x1, y2, z1, r, g, b, a, -1f, 0f, 0f);
        // East
        addFilledVertex(vc, posMatrix, normalMatrix, x2, y1, z1, r, g, b, a, 1f, 0f, 0f);
        addFilledVertex(vc, posMatrix, normalMatrix, x2, y2, z1, r, g, b, a, 1f, 0f, 0f);
        addFilledVertex(vc, posMatrix, normalMatrix, x2, y2, z2, r, g, b, a, 1f, 0f, 0f);
        addFilledVertex(vc, posMatrix, normalMatrix, x2, y1, z2, r, g, b, a, 1f, 0f, 0f);
    }

    /**
     * Emits 12 edges as 24 vertices: four bottom edges and four top edges each run around their
     * rectangle, then four vertical edges join matching corners; thickness goes unchanged to every
     * vertex.
     */
    @Override
    public void drawOutlineBox(Object matrixStack, Object vertexConsumer, double minX, double minY, double minZ, double maxX, double maxY, double maxZ, int color, float thickness) {
        class_4587 ms = (class_4587) matrixStack;
        class_4588 vc = (class_4588) vertexConsumer;

        Matrix4f posMatrix = ms.method_23760().method_23761();
        Matrix3f normalMatrix = ms.method_23760().method_23762();

        float a = ((color >> 24) & 255) / 255f;
        float r = ((color >> 16) & 255) / 255f;
        float g = ((color >> 8) & 255) / 255f;
        float b = (color & 255) / 255f;

        float x1 = (float) minX, y1 = (float) minY, z1 = (float) minZ;
        float x2 = (float) maxX, y2 = (float) maxY, z2 = (float) maxZ;

        // Bottom
        drawEdge(vc, posMatrix, normalMatrix, x1, y1, z1, x2, y1, z1, r, g, b, a, thickness);
        drawEdge(vc, posMatrix, normalMatrix, x2, y1, z1, x2, y1, z2, r, g, b, a, thickness);
        drawEdge(vc, posMatrix, normalMatrix, x2, y1, z2, x1, y1, z2, r, g, b, a, thickness);
        drawEdge(vc, posMatrix, normalMatrix, x1, y1, z2, x1, y1, z1, r, g, b, a, thickness);
        
        // Top
        drawEdge(vc, posMatrix, normalMatrix, x1, y2, z1, x2, y2, z1, r, g, b, a, thickness);
        drawEdge(vc, posMatrix, normalMatrix, x2, y2, z1, x2, y2, z2, r, g, b, a, thickness);
        drawEdge(vc, posMatrix, normalMatrix, x2, y2, z2, x1, y2, z2, r, g, b, a, thickness);
        drawEdge(vc, posMatrix, normalMatrix, x1, y2, z2, x1, y2, z1, r, g, b, a, thickness);
        
        // Vertical
        drawEdge(vc, posMatrix, normalMatrix, x1, y1, z1, x1, y2, z1, r, g, b, a, thickness);
        drawEdge(vc, posMatrix, normalMatrix, x2, y1, z1, x2, y2, z1, r, g, b, a, thickness);
        drawEdge(vc, posMatrix, normalMatrix, x2, y1, z2, x2, y2, z2, r, g, b, a, thickness);
        drawEdge(vc, posMatrix, normalMatrix, x1, y1, z2, x1, y2, z2, r, g, b, a, thickness);
    }

    /**
     * Always adds exactly two vertices, start then end, so consecutive pairs stay aligned as
     * segments. Both carry the edge's direction as their normal, which the lines pipeline needs.
     */
    private void drawEdge(class_4588 vc, Matrix4f posMat, Matrix3f normMat, float x1, float y1, float z1, float x2, float y2, float z2, float r, float g, float b, float a, float thickness) {
        // For example the edge (0,0,0) to (2,0,0) gives dir (1,0,0), and swapping start and end
        // flips its sign; a zero-length edge, as on a box whose min equals its max on one axis,
        // divides by a zero length and yields NaN components.
        Vector3f dir = new Vector3f(x2 - x1, y2 - y1, z2 - z1).normalize();
        addOutlineVertex(vc, posMat, normMat, x1, y1, z1, r, g, b, a, dir.x(), dir.y(), dir.z(), thickness);
        addOutlineVertex(vc, posMat, normMat, x2, y2, z2, r, g, b, a, dir.x(), dir.y(), dir.z(), thickness);
    }

    /**
     * Writes only the position, transformed by posMat, and the RGBA color.
     */
    private void addFilledVertex(class_4588 vc, Matrix4f posMat, Matrix3f normMat, float x, float y, float z, float r, float g, float b, float a, float nx, float ny, float nz) {
        vc.method_22918(posMat, x, y, z).method_22915(r, g, b, a);
    }

    /**
     * The normal is multiplied by normMat before it is sent, so it follows the stack's current
     * rotation. The lines layer needs a width on every vertex, so thickness goes with each.
     */
    private void addOutlineVertex(class_4588 vc, Matrix4f posMat, Matrix3f normMat, float x, float y, float z, float r, float g, float b, float a, float nx, float ny, float nz, float thickness) {
        // JOML's mul(Matrix3f) computes matrix times vector, so with an identity normMat the
        // direction (1,0,0) is sent unchanged.
        Vector3f normal = new Vector3f(nx, ny, nz).mul(normMat);
        vc.method_22918(posMat, x, y, z).method_22915(r, g, b, a).method_22914(normal.x(), normal.y(), normal.z()).method_75298(thickness);
    }
}
