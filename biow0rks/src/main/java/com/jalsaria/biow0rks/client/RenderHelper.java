/*
 * Writes textured, tinted quads to a class_4588, one face per call, with positions given in
 * sixteenths and divided by 16 before output. When the side flag is false, each face method
 * mirrors its origin across 16 and negates its width, so the quad is laid out from the opposite
 * edge. All vertices funnel into the full vertex method, which transforms position and normal by
 * the stack's current entry. Overloads without a color pass -1.
 */
package com.jalsaria.biow0rks.client;

import net.minecraft.class_1058;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;

public abstract class RenderHelper
{

    public static void renderBox(
        float x, float y, float z,
        float width, float height, float depth,
        class_1058 sprite, class_4588 vc, class_4587 stack, int light)
        {
            // Draws only two faces. Example with x=2, width=4, z=1, depth=3: zFace gets x=6, z=1,
            // width=3. Because east is false, these become x=10, z=15, width=-3, a quad at x 10/16
            // spanning z 15/16 down to 12/16.
            zFace(x+width, y,z, depth, height, false, sprite, vc, stack, light);
            xFace(x, y, z+depth, width, height, true, sprite, vc, stack, light);
        }


    public static void zFace(float x, float y, float z, float width, float height,boolean east, class_1058 sprite, class_4588 vc, class_4587 stack, int light, int color)
    {
        if(!east)
        {
            width = -width;
            z = 16-z;
            x = 16-x;
        }
        // Arguments evaluate left to right, so each vertex takes the next three entries. All of
        // them are 1, so every vertex gets the normal (1,1,1).
        int[] normals = {1,1,1,1,1,1,1,1,1,1,1,1};
        int ni = 0;

        float[] rgb = intToRpg_F(color);
         
        // V is cut to height/16 of the sprite's range, so a short face shows part of the texture
        // instead of squashing it. With method_4593 at 0.25, method_4575 at 0.5 and height 8, maxV
        // is 0.375.
        float maxV = ((sprite.method_4575() - sprite.method_4593()) * (height/16));
        maxV += sprite.method_4593();
        vertex(vc, stack, x/16, y/16, z/16, sprite.method_4594(), sprite.method_4593(), rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444, light, normals[ni++], normals[ni++], normals[ni++]);
        vertex(vc, stack, x/16, (y+height)/16, z/16,sprite.method_4594(),maxV,rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444, light, normals[ni++], normals[ni++], normals[ni++]);
        vertex(vc, stack, x/16, (y+height)/16, (z+width)/16, sprite.method_4577(), maxV, rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444, light, normals[ni++], normals[ni++], normals[ni++]);
        vertex(vc, stack, x/16, y/16, (z+width)/16, sprite.method_4577(), sprite.method_4593(), rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444, light, normals[ni++], normals[ni++], normals[ni++]);
    }
    

    /**
     * Lays a horizontal quad at height y spanning x to x+width and z to z+height, using the
     * sprite's full V range whatever the height. The false case mirrors only x.
     */
    public static void yFace(float x, float y, float z, float width, float height, boolean top, class_1058 sprite, class_4588 vc, class_4587 stack, int light, int color)
    {
        if(!top)
        {
            x = 16-x;
            width = -width;
        }
        int[] normals = {1,1,1,1,1,1,1,1,1,1,1,1};
        int ni = 0;

        float[] rgb = intToRpg_F(color);

        vertex(vc, stack, x/16, y/16, z/16, sprite.method_4594(), sprite.method_4575(), rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444, light, normals[ni++], normals[ni++], normals[ni++]);
        vertex(vc, stack, x/16, y/16, (z+height)/16, sprite.method_4594(), sprite.method_4593(), rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444, light, normals[ni++], normals[ni++], normals[ni++]);
        vertex(vc, stack, (x+width)/16, y/16, (z+height)/16, sprite.method_4577(), sprite.method_4593(), rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444, light, normals[ni++], normals[ni++], normals[ni++]);
        vertex(vc, stack, (x+width)/16, y/16, z/16, sprite.method_4577(), sprite.method_4575(), rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444, light, normals[ni++], normals[ni++], normals[ni++]);
    }

    /**
     * Lays a quad in the plane of constant z, with width along x and height along y, mirrored like
     * zFace when south is false.
     */
    public static void xFace(float x, float y, float z, float width, float height,boolean south, class_1058 sprite, class_4588 vc, class_4587 stack, int light, int color)
    {
        int[] normals = {1,1,1,1,1,1,1,1,1,1,1,1};
        int ni = 0;
        if(!south)
        {
            x = 16-x;
            z = 16-z;
            width = -width;
        }

        float[] rgb = intToRpg_F(color);

        float maxV = ((sprite.method_4575() - sprite.method_4593()) * (height/16));
        maxV+=sprite.method_4593();
        vertex(vc, stack, x/16, y/16, z/16, sprite.method_4594(), sprite.method_4593(), rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444, light, normals[ni++], normals[ni++], normals[ni++]);
        vertex(vc, stack, (x+width)/16, y/16, z/16, sprite.method_4577(), sprite.method_4593(), rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444, light, normals[ni++], normals[ni++], normals[ni++]);
        vertex(vc, stack, (x+width)/16, (y+height)/16, z/16, sprite.method_4577(), maxV, rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444, light, normals[ni++], normals[ni++], normals[ni++]);
        vertex(vc, stack, x/16, (y+height)/16, z/16, sprite.method_4594(), maxV, rgb[0], rgb[1], rgb[2], 1f, class_4608.field_21444, light, normals[ni++], normals[ni++], normals[ni++]);
    }

    public static void zFace(float x, float y, float z, float width, float height,boolean east, class_1058 sprite, class_4588 vc, class_4587 stack,int light)
    {
        // Color -1 has every byte 0xFF, which intToRpg_F turns into 255/256 per channel.
        zFace(x,y,z,width,height,east,sprite,vc,stack,light, -1);

    }
    public static void yFace(float x, float y, float z, float width, float height, boolean top, class_1058 sprite, class_4588 vc, class_4587 stack,int light)
    {
        yFace(x,y,z,width,height,top,sprite,vc,stack,light, -1);

    }
    public static void xFace(float x, float y, float z, float width, float height,boolean south, class_1058 sprite, class_4588 vc, class_4587 stack, int light)
    {
        xFace(x,y,z,width,height,south,sprite,vc,stack,light,-1);
    }


    public static void vertex(class_4588 vc, class_4587 stack, float x, float y, float z, float u, float v, float r, float g, float b, float a,int overlayuv, int lightuv, float nx, float ny, float nz) {
        // Position goes through the matrix from stack.method_23760().method_23761(), and the
        // normal through that entry's method_23762. Whatever transforms the caller pushed on the
        // stack therefore place and orient the quad.
        vc.method_22918(stack.method_23760().method_23761(), x, y, z).method_22915(r, g, b, a).method_22913(u, v).method_22922(class_4608.field_21444).method_22916(lightuv).method_23763(stack.method_23760().method_23762(), nx, ny, nz).method_1344();
    }
    public static void vertex(class_4588 vc, class_4587 stack, float x, float y, float z, float u, float v,int overlayuv, int lightuv, float nx, float ny, float nz)
    {
        // Opaque white: all four channels are 1.
        vertex(vc, stack, x, y, z, u, v, 1f, 1f, 1f, 1f, overlayuv, lightuv, nx, ny, nz);
    }
    public static void vertex(class_4588 vc, class_4587 stack, float x, float y, float z, float u, float v,int lightuv, float nx, float ny, float nz)
    {
        vertex(vc, stack, x, y, z, u, v, class_4608.field_21444, lightuv, nx, ny, nz);
    }

    public static int[] intToRgb_I(int i)
    {
        // Low byte first, the reverse of intToRpg_F: 0x112233 gives {51, 34, 17}.
        return new int[] {i>>0 &0xFF,i>>8 &0xFF,i>>16&0xFF};
    }

    public static float[] intToRpg_F(int i)
    {
        // Bits 16-23 come first and the top byte is dropped. Dividing by 256 keeps results below
        // 1, so 0xFF8000 gives about {0.996, 0.5, 0}.
        return new float[] {((i>>16)&0xFF)/256f, ((i>> 8)&0xFF)/256f, ((i>> 0)&0xFF)/256f};
    }
}
