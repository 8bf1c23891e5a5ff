/*
 * Runtime-kept Moshi qualifier for fields, letting a matching registered adapter handle the fields
 * it marks.
 */
package pl.v4s.splendi;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@JsonQualifier
public @interface SingleToArray {
}
