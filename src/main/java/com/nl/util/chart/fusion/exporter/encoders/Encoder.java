package com.nl.util.chart.fusion.exporter.encoders;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

import javax.imageio.stream.FileImageOutputStream;

/**
 * Encodes a rendered chart image into an output target; three overloads go to an OutputStream and
 * three to a FileImageOutputStream, optionally with quality and mime type. Every overload declares
 * Throwable, so callers must catch broadly, errors included.
 */
public interface Encoder {

    /**
     * Writes a buffered image to the output stream
     *
     * @param image the image to write
     * @param outStream the output stream to write to
     * @throws Throwable if the image cannot be written.
     */
    void encode(BufferedImage image, OutputStream outStream) throws Throwable;

    /**
     * Writes a buffered image to the output stream
     *
     * @param image the image to write
     * @param outStream the output stream to write.
     * @param quality the quality to encode at
     * @throws Throwable if the image cannot be written.
     */
    void encode(BufferedImage image, OutputStream outStream, float quality) throws Throwable;

    /**
     * Writes a buffered image to the output stream
     *
     * @param image the image to write
     * @param outStream the output stream to write.
     * @param quality the quality to encode at
     * @param mimeType the document type
     * @throws Throwable if the image cannot be written.
     */
    void encode(BufferedImage image, OutputStream outStream, float quality, String mimeType)
            throws Throwable;

    /**
     * Writes a buffered image to the file output
     *
     * @param image the image to write
     * @param fileOutput the file output to write to
     * @throws Throwable if the image cannot be written.
     */
    void encode(BufferedImage image, FileImageOutputStream fileOutput) throws Throwable;

    /**
     * Writes a buffered image to the file output
     *
     * @param image the image to write
     * @param fileOutput the file output to write to
     * @param quality the quality to render at
     * @throws Throwable if the image cannot be written.
     */
    void encode(BufferedImage image, FileImageOutputStream fileOutput, float quality)
            throws Throwable;

    /**
     * Writes a buffered image to the file output
     *
     * @param image the image to output
     * @param fileOutput the file output to write to
     * @param quality the quality of the image.
     * @param mimeType the document type.
     * @throws Throwable if the image cannot be written.
     */
    void encode(BufferedImage image, FileImageOutputStream fileOutput, float quality,
            String mimeType) throws Throwable;
}
